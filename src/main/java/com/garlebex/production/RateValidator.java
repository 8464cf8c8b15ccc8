package com.garlebex.production;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.AsuiReportPanelTopComponent;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.LookupField;
import com.as.client.asui.common.StockQuantities;
import com.as.common.BatchReference;
import com.as.common.CategoryRecord;
import com.as.common.DetailRecord;
import com.as.common.JobInputRelation;
import com.as.common.JobItem;
import com.as.common.SlipItem;
import com.as.common.messages.CostRecord;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.ItemRecord;
import com.as.common.messages.JobCreatedMessage;
import com.as.common.messages.JobRateMessage;
import com.as.common.messages.LotActionMessage;
import com.as.common.messages.ReportRequest;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JTextField;

/**
 * The production rules the slips and masters share, worked out from the production data the
 * message hub holds: the mandatory items of the processes, the pay quantity and job rate of an
 * item at a process step, the maximum rate of a job, the jobs a lot may go to next and the items
 * a job takes. A process step is one job item of the process (ItemRecord.getJobItems): its batch
 * id is the step reference the slips carry, its quantity the step's sequence, mode "M" marks a
 * mandatory step and the pay-quantity flag a step paid for zero quantity.
 */
public final class RateValidator {

    /**
     * Created lazily by getInstance. The instance holds no state, since the tables are static.
     */
    private static RateValidator instance;

    /** Process id (0 for every process) to the names of its mandatory items. */
    private static final Hashtable<Long, Vector<String>> MANDATORY_ITEMS = new Hashtable<>();

    private RateValidator() {
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized RateValidator getInstance() {
        if (instance == null) {
            instance = new RateValidator();
        }
        return instance;
    }

    /**
     * Reads the mandatory items of every process again. A process keeps them as one text of
     * names separated by ";" (its old-name slot, as the process master saves them).
     */
    public static synchronized void load() {
        // The table is rebuilt from scratch on each call, so a process no longer in the hub loses
        // its entry.
        MANDATORY_ITEMS.clear();
        Vector<String> all = new Vector<>();
        Vector processes = MessageHub.getInstance().getMessageList();
        if (processes != null) {
            for (Object element : processes) {
                // Every element of the message list must be an ItemRecord, or the cast throws.
                ItemRecord process = (ItemRecord) element;
                Vector<String> names = new Vector<>();
                if (process.getOldName() != null) {
                    // Names are trimmed, blanks dropped and repeats kept once, in first-seen
                    // order. For example, "Thread; Button;;Thread " gives [Thread, Button].
                    for (String name : process.getOldName().split(";")) {
                        if (name.trim().length() > 0 && !names.contains(name.trim())) {
                            names.add(name.trim());
                            if (!all.contains(name.trim())) {
                                all.add(name.trim());
                            }
                        }
                    }
                }
                // A process without names still gets an empty entry.
                MANDATORY_ITEMS.put(process.getId(), names);
            }
        }
        // Written after the processes, so key 0 always ends up holding the union of all names.
        MANDATORY_ITEMS.put(0L, all);
    }

    /**
     * The names of the mandatory items of the process, or of every process for id 0, as the
     * processes have them now (a process created or changed since the start counts); empty when
     * none are defined.
     */
    public static synchronized Vector<String> getMandatoryItems(long processId) {
        // Reloads on every call, so each lookup pays for a full rebuild from the hub.
        load();
        Vector<String> names = MANDATORY_ITEMS.get(processId);
        // A copy is returned, so callers may change it without touching the table.
        return names == null ? new Vector<>() : new Vector<>(names);
    }

    /** The step of the process with the given step reference, or null. */
    private static JobItem findStep(long processId, long stepRef) {
        ItemRecord process = MessageHub.getInstance().getMessageById(processId);
        if (process != null && process.getJobItems() != null) {
            for (Object element : process.getJobItems()) {
                JobItem step = (JobItem) element;
                // Steps are matched by batch id, the step reference, and the first match wins.
                if (step.getBatchId() == stepRef) {
                    return step;
                }
            }
        }
        return null;
    }

    /**
     * The quantity paid for the given quantity at a process step: zero at a step marked for zero
     * pay (and for no quantity), the quantity itself otherwise.
     */
    public BigDecimal toPayQty(long processId, long stepRef, BigDecimal quantity) {
        JobItem step = findStep(processId, stepRef);
        // A step that is not found pays the full quantity.
        if (quantity == null || (step != null && step.isPayQty())) {
            return BigDecimal.ZERO;
        }
        return quantity;
    }

    /**
     * The job rate, with the quantity it is paid per, of an item at a process step. The job rate
     * master entry of the job that fits best wins: an entry fits when each of its item, type,
     * style, worker and art number is either the one asked for or left open (0 or blank), and the
     * entry naming the most of them fits best. Without one the step's own rate per its quantity
     * applies, and without a step the rate is zero per one. rateBasis is the company setting the
     * callers pass along; the match does not depend on it.
     */
    public StockQuantities getStockQuantities(long rateBasis, long processId, long jobId, long itemId, long typeId,
            long styleId, long workerId, long stepRef, String artNo) {
        StockQuantities result = new StockQuantities();
        // These defaults of rate 0 per 1 remain when neither a step nor a job rate entry applies.
        result.setRate(BigDecimal.ZERO);
        result.setRateQty(BigDecimal.ONE);
        JobItem step = findStep(processId, stepRef);
        if (step != null && step.getJobRate() != null) {
            result.setRate(step.getJobRate());
            // A missing or non-positive step quantity keeps the per-one default, so the rate is
            // never per zero.
            if (step.getForQty() != null && step.getForQty().signum() > 0) {
                result.setRateQty(step.getForQty());
            }
        }
        // A null art number counts as blank, so only entries with an open art number can match it.
        String art = artNo == null ? "" : artNo.trim();
        JobRateMessage best = null;
        int bestScore = -1;
        for (Object element : MessageHub.getInstance().getJobRates()) {
            JobRateMessage rate = (JobRateMessage) element;
            String rateArt = rate.getArtNo() == null ? "" : rate.getArtNo().trim();
            // The job id must match exactly. A value of 0 is open only for the other five fields.
            if (rate.getJobId() != jobId
                    || (rate.getItemId() != 0L && rate.getItemId() != itemId)
                    || (rate.getTypeId() != 0L && rate.getTypeId() != typeId)
                    || (rate.getStyleId() != 0L && rate.getStyleId() != styleId)
                    || (rate.getWorkerId() != 0L && rate.getWorkerId() != workerId)
                    || (rateArt.length() > 0 && !rateArt.equalsIgnoreCase(art))) {
                continue;
            }
            // One point per named field. For example, an entry naming item and worker scores 2 and
            // beats one naming only the item (1), while a fully open entry scores 0.
            int score = (rate.getItemId() != 0L ? 1 : 0) + (rate.getTypeId() != 0L ? 1 : 0)
                    + (rate.getStyleId() != 0L ? 1 : 0) + (rate.getWorkerId() != 0L ? 1 : 0)
                    + (rateArt.length() > 0 ? 1 : 0);
            // The test is strictly greater, so on a tie the entry listed first by the hub wins.
            if (score > bestScore) {
                best = rate;
                bestScore = score;
            }
        }
        // A best entry with a null rate leaves the step or default rate in place.
        if (best != null && best.getRate() != null) {
            result.setRate(best.getRate());
            // A missing or non-positive rate quantity falls back to one, not to the step's
            // quantity.
            result.setRateQty(best.getRateQty() != null && best.getRateQty().signum() > 0 ? best.getRateQty() : BigDecimal.ONE);
        }
        return result;
    }

    /**
     * Checks a rate per rate quantity against the maximum rate per quantity of the job. A job
     * without a maximum takes any rate. Above the maximum the user is warned, unless silent, and
     * false is returned.
     */
    public static boolean validateRate(long jobId, BigDecimal rate, BigDecimal rateQty, boolean silent) {
        JobCreatedMessage job = MessageHub.getInstance().findItem(jobId);
        // A null or non-positive maximum means no limit.
        if (job == null || rate == null || job.getMaxJobRate() == null || job.getMaxJobRate().signum() <= 0) {
            return true;
        }
        BigDecimal perQty = rateQty != null && rateQty.signum() > 0 ? rateQty : BigDecimal.ONE;
        // For example, rate 12 per 10 against a maximum of 1 per 1 gives 12 × 1 = 12 > 1 × 10 =
        // 10, so it is rejected, since 1.2 per unit exceeds 1.
        BigDecimal maxQty = job.getMaxRateQty() != null && job.getMaxRateQty().signum() > 0 ? job.getMaxRateQty() : BigDecimal.ONE;
        // rate / perQty > max / maxQty, compared without dividing
        if (rate.multiply(maxQty).compareTo(job.getMaxJobRate().multiply(perQty)) > 0) {
            if (!silent) {
                Dialogs.showWarning(AppContext.getInstance().getMainFrame(), "Rate cannot be more than the maximum rate of "
                        + job.getName() + ": " + job.getMaxJobRate() + " per " + maxQty);
            }
            return false;
        }
        return true;
    }

    /** True when the item master keeps the item out of production use. */
    public static boolean isRestrictedItem(long itemId) {
        // An item missing from the item masters counts as not restricted.
        ItemMaster item = AppContext.getInstance().getItemMastersById().get(itemId);
        return item != null && item.isRestricted();
    }

    /**
     * True, after a warning, when the worker is not among the workers the field offers (the
     * workers of the department chosen on the form). A field offering nothing accepts any worker.
     */
    public static boolean isInvalidWorker(CostRecord worker, LookupField field) {
        // An empty list accepts any worker, so a department with no workers loaded blocks nothing.
        if (field.getItemCount() == 0) {
            return false;
        }
        for (int i = 0; i < field.getItemCount(); i++) {
            Object entry = field.getItemAt(i);
            // Null entries are skipped. The others compare by trimmed text, ignoring case. The
            // worker's name must not be null.
            if (entry != null && entry.toString().trim().equalsIgnoreCase(worker.getName().trim())) {
                return false;
            }
        }
        Dialogs.showWarning(field, worker.getName().trim() + " is not a worker of this department");
        return true;
    }

    /**
     * The job entry of a process step, as the job lists show it: the job with the step reference,
     * the job's name, the process name, the step's mode and its sequence.
     */
    public static BatchReference createJobEntry(JobItem step, String processName) {
        // Keyed by the step's job id and its batch id, the step reference.
        BatchReference entry = new BatchReference(step.getJobId(), step.getBatchId());
        JobCreatedMessage job = MessageHub.getInstance().findItem(step.getJobId());
        // An unknown job gets a blank name rather than null.
        entry.setJobName(job != null ? job.getJobName() : "");
        entry.setItemName(processName);
        entry.setMode(step.getMode());
        // The step's quantity holds its sequence and is shown as the serial number.
        entry.setSerialNo(step.getQuantity());
        return entry;
    }

    /**
     * The job entries for the step references of a process, as MessageHub.getPaymentsAbove gives
     * them; with job ids, only the jobs among them. The reference (0, 0) stands for issuing to
     * finished stock and is always kept; no references (a lot at its process's last step) leave
     * only that.
     */
    public Vector getJobs(long processId, Vector references, Vector jobIds) {
        Vector entries = new Vector();
        if (references == null) {
            // Null references mean the last step, so only the finished-stock entry is produced.
            references = new Vector(java.util.List.of(new BatchReference(0L, 0L)));
        }
        ItemRecord process = MessageHub.getInstance().getMessageById(processId);
        for (Object element : references) {
            BatchReference reference = (BatchReference) element;
            // Job id 0 always yields the finished-stock entry, whatever the batch id or the job id
            // filter.
            if (reference.getJobId() == 0L) {
                BatchReference finished = new BatchReference(0L, 0L);
                finished.setJobName("Issued to finished stock");
                entries.add(finished);
            } else if (jobIds == null || jobIds.contains(reference.getJobId())) {
                // findStep returns null when the process is missing, so process is non-null
                // wherever getName is reached. A step no longer in the process is dropped.
                JobItem step = findStep(processId, reference.getBatchId());
                if (step != null) {
                    entries.add(createJobEntry(step, process.getName()));
                }
            }
        }
        return entries;
    }

    /** The job entries for the steps after the step of the given sequence (see the other getJobs). */
    public Vector getJobs(long processId, int sequence, Vector jobIds) {
        return getJobs(processId, MessageHub.getInstance().getPaymentsAbove(processId, sequence), jobIds);
    }

    /** The step reference of the job in the process, or 0 when the process has no such step. */
    public static long findJobId(long processId, long jobId) {
        ItemRecord process = MessageHub.getInstance().getMessageById(processId);
        if (process != null && process.getJobItems() != null) {
            for (Object element : process.getJobItems()) {
                JobItem step = (JobItem) element;
                // The first matching step wins, so a job used at several steps gives the earliest
                // one listed.
                if (step.getJobId() == jobId) {
                    return step.getBatchId();
                }
            }
        }
        return 0L;
    }

    /**
     * The names of the items the job takes in the process (its input items that are for every
     * process or for this one), the optional ones only with includeOptional.
     */
    public ArrayList getItemNames(long jobId, long processId, boolean includeOptional) {
        ArrayList<String> names = new ArrayList<>();
        MessageHub hub = MessageHub.getInstance();
        // An unknown job gives an empty list before any components are read.
        if (hub.findItem(jobId) == null) {
            return names;
        }
        for (Object element : hub.collectComponents(jobId)) {
            JobInputRelation input = (JobInputRelation) element;
            ItemMaster item = hub.getItemMasterById(input.getInputItemId());
            // An input with process id 0 applies to every process.
            if (item != null && (input.getProcessId() == 0L || input.getProcessId() == processId)
                    && (includeOptional || !input.isOptional()) && !names.contains(item.getName().trim())) {
                // Names are trimmed before the repeat check, so names differing only in spaces
                // appear once.
                names.add(item.getName().trim());
            }
        }
        return names;
    }

    /**
     * The names of the items on the job's detail lines whose category belongs to the job item (any
     * category for job item 0), each once: the items a department issues for the job. Detail lines
     * name no process, so processId narrows nothing.
     */
    public ArrayList getDepartmentItems(long processId, long jobId, long jobItemId) {
        ArrayList<String> names = new ArrayList<>();
        MessageHub hub = MessageHub.getInstance();
        JobCreatedMessage job = hub.findItem(jobId);
        if (job == null || job.getDetails() == null) {
            return names;
        }
        for (Object element : job.getDetails()) {
            ItemMaster item = hub.getItemMasterById(((DetailRecord) element).getItemId());
            // An item whose category is unknown is kept only when jobItemId is 0.
            CategoryRecord category = item != null ? hub.getCategoryById(item.getCategoryId()) : null;
            if (item != null && (jobItemId == 0L || (category != null && category.getJobItemId() == jobItemId))
                    && !names.contains(item.getName())) {
                // Unlike getItemNames, names are not trimmed here, so repeats are judged on the
                // exact stored text.
                names.add(item.getName());
            }
        }
        return names;
    }

    /**
     * The index of the first slip item the job may not take in the process (by the job's access
     * rules, see MessageHub.hasAccess), or -1 when every item is allowed.
     */
    public int findDisallowedRow(Vector items, long processId, long jobId) {
        MessageHub hub = MessageHub.getInstance();
        for (int i = 0; i < items.size(); i++) {
            SlipItem item = (SlipItem) items.elementAt(i);
            ItemMaster master = hub.getItemMasterById(item.getItemId());
            // An item missing from the item masters is checked with category 0.
            if (!hub.hasAccess(jobId, processId, master != null ? master.getCategoryId() : 0L, item.getItemId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The packs left in a batch: its packs in the share its balance is of its opening quantity,
     * rounded; all of them when the opening quantity is unknown or zero.
     */
    public long getPacks(long packs, BigDecimal openingQty, BigDecimal balance) {
        // A null balance also returns all packs.
        if (openingQty == null || openingQty.signum() == 0 || balance == null) {
            return packs;
        }
        // Multiplying before dividing keeps the precision. For example, 10 packs with opening 40
        // and balance 15 gives 10 × 15 / 40 = 3.75, rounded half up to 4.
        return BigDecimal.valueOf(packs).multiply(balance).divide(openingQty, 0, RoundingMode.HALF_UP).longValue();
    }

    /** Sends the lots to be cleared for sale (the action the rename dialog was opened for) at the rate. */
    public void clearForSale(Vector items, String action, BigDecimal rate) {
        LotActionMessage message = new LotActionMessage();
        message.setItems(items);
        message.setValue(rate);
        message.setAction(action);
        message.setModuleName("PRD");
        MessageHub.getInstance().sendMessage(message);
    }

    /**
     * The ids of the job rate master entries of a job (MessageHub.hasPermission looks a job
     * detail's rate id up among them). A job rate entry names no process, so pcId narrows nothing.
     */
    public Vector findRates(long jobId, long pcId) {
        Vector ids = new Vector();
        for (Object element : MessageHub.getInstance().getJobRates()) {
            JobRateMessage rate = (JobRateMessage) element;
            if (rate.getJobId() == jobId) {
                ids.add(rate.getJobRateId());
            }
        }
        return ids;
    }

    /**
     * The name of a job rate master entry as the job rate wise report heads its column: the job's
     * name with the rate per rate quantity. An unknown id gives defaultName, or the id itself.
     */
    public static String getRateName(long rateId, String defaultName) {
        MessageHub hub = MessageHub.getInstance();
        for (Object element : hub.getJobRates()) {
            JobRateMessage rate = (JobRateMessage) element;
            if (rate.getJobRateId() == rateId) {
                JobCreatedMessage job = hub.findItem(rate.getJobId());
                // For example, a job named Cutting at rate 5 per 100 gives "Cutting 5/100". The
                // rate quantity is shown as stored.
                return (job != null ? job.getName().trim() + " " : "") + rate.getRate() + "/"
                        + (rate.getRateQty() != null ? rate.getRateQty() : BigDecimal.ONE);
            }
        }
        return defaultName != null ? defaultName : String.valueOf(rateId);
    }

    /**
     * The cumulative job rate of an item: the job rates per unit of all job rate master entries
     * for the item with this type and style (an entry with type or style 0 is for every one).
     */
    public BigDecimal getCumulativeRate(long itemId, long typeId, long styleId) {
        BigDecimal total = BigDecimal.ZERO;
        for (Object element : MessageHub.getInstance().getJobRates()) {
            JobRateMessage rate = (JobRateMessage) element;
            // Unlike getStockQuantities, item 0 is not open here: the item must match exactly.
            if (rate.getItemId() == itemId && (rate.getTypeId() == 0L || rate.getTypeId() == typeId)
                    && (rate.getStyleId() == 0L || rate.getStyleId() == styleId) && rate.getRate() != null) {
                BigDecimal perQty = rate.getRateQty() != null && rate.getRateQty().signum() > 0 ? rate.getRateQty() : BigDecimal.ONE;
                // Each term is divided to 4 places, so 5 per 3 adds 1.6667. Summing rounded terms
                // can differ from rounding the sum.
                total = total.add(rate.getRate().divide(perQty, 4, RoundingMode.HALF_UP));
            }
        }
        return total;
    }

    /** Shows the rows of a batch's job card detail reply ("BR_DETAIL") in the disallow report window. */
    public static void showBatchDetail(Vector rows) {
        showRows("Disallow Report", rows);
    }

    /** Shows the rows of the disallowed job card detail reply ("BR_DETAIL_DISALLOW") in the disallow details window. */
    public static void showDisallowDetail(Vector rows) {
        showRows("Disallow Details", rows);
    }

    private static void showRows(String title, Vector rows) {
        ReportRequest reply = new ReportRequest();
        reply.setRows(rows);
        // An open window with this title is reused. Otherwise a new one is created with the title
        // as its report type.
        AsuiReportPanelTopComponent window = (AsuiReportPanelTopComponent) AppContext.getInstance().findTopComponent(title);
        if (window == null) {
            window = new AsuiReportPanelTopComponent();
            window.setReportType(title);
        }
        window.setResponse(reply);
        window.open();
        window.requestActive();
    }

    /** True, after a warning that puts the focus back on the field, when a worker already has its name. */
    public boolean isDuplicateName(JTextField field) {
        // The name is trimmed before the lookup, so surrounding spaces do not hide a duplicate.
        if (MessageHub.getInstance().getWorkerByName(field.getText().trim()) == null) {
            return false;
        }
        Dialogs.showWarning(field, "Duplicate name: " + field.getText().trim());
        field.requestFocus();
        field.selectAll();
        return true;
    }
}
