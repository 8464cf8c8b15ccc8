package com.garlebex.stubs;

import com.as.common.AccessRule;
import com.as.common.BatchRecord;
import com.as.common.DetailRecord;
import com.as.common.ExpenseEntry;
import com.as.common.JobInputRelation;
import com.as.common.JobItem;
import com.as.common.Message;
import com.as.common.messages.AccountMessage;
import com.as.common.messages.CompositionItem;
import com.as.common.messages.CompositionSaveRequest;
import com.as.common.messages.CostRecord;
import com.as.common.messages.DeleteRequest;
import com.as.common.messages.DeliverySetupRequest;
import com.as.common.messages.DeptGroupMessage;
import com.as.common.messages.ItemRecord;
import com.as.common.messages.JobCreatedMessage;
import com.as.common.messages.JobDeleteMessage;
import com.as.common.messages.JobRateMessage;
import com.as.common.messages.LotActionMessage;
import com.as.common.messages.MachineRecord;
import com.as.common.messages.ProcessDeleteMessage;
import com.as.common.messages.RenameMessage;
import com.as.common.messages.ServerResponse;
import com.as.common.messages.UpdateResponse;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Vector;
import java.util.function.ToLongFunction;

/**
 * The master-data jobs: job master (J) and quality checks (Q) with their input/output relations,
 * expense allocation, max job rate, date track and counter check; machines; job workers; process
 * masters and the changes made to their jobs from the process and control lists; departments;
 * job rates; compositions; delivery modes; renames and deletes. Each request is checked against
 * the store, applied to it, and sent back with its reply code: to every client when a master
 * changed, to the sender alone when it was refused.
 */
final class MasterGroup implements RequestGroup {

    /** The code the client's handlers read as "failed" where no more particular one exists. */
    static final int FAILED = 34;

    private static final Set<String> PROCESS_JOB_ACTIONS = Set.of("CHANGE_JOB_HRS", "CHANGE_EXTRA_LINES",
            "OUT_ITEM", "CHANGE_EXC_PRINTING");

    private final Store store;

    MasterGroup(Store store) {
        this.store = store;
    }

    @Override
    public boolean handle(Message request, Exchange exchange) {
        // The replies of this module's requests are routed by the client only under module PRD.
        if (request instanceof JobCreatedMessage) {
            request.setModuleName("PRD");
            job((JobCreatedMessage) request, exchange);
        } else if (request instanceof MachineRecord) {
            machine((MachineRecord) request, exchange);
        } else if (request instanceof CostRecord && ((CostRecord) request).getMsg_key() == null) {
            worker((CostRecord) request, exchange);
        } else if (request instanceof ItemRecord) {
            process((ItemRecord) request, exchange);
        } else if (request instanceof DeptGroupMessage) {
            department((DeptGroupMessage) request, exchange);
        } else if (request instanceof JobRateMessage) {
            jobRate((JobRateMessage) request, exchange);
        } else if (request.getClass() == CompositionSaveRequest.class) {
            request.setModuleName("PRD");
            composition((CompositionSaveRequest) request, exchange);
        } else if (request instanceof DeliverySetupRequest) {
            deliveryMode((DeliverySetupRequest) request, exchange);
        } else if (request instanceof RenameMessage) {
            rename((RenameMessage) request, exchange);
        } else if (request instanceof DeleteRequest) {
            delete((DeleteRequest) request, exchange);
        } else if (request instanceof LotActionMessage && isMasterAction(((LotActionMessage) request).getAction())) {
            lotAction((LotActionMessage) request, exchange);
        } else if (request instanceof ServerResponse && "JOBRTChange".equals(((ServerResponse) request).getChangeType())) {
            jobRateChange((ServerResponse) request, exchange);
        } else {
            return false;
        }
        return true;
    }

    private static boolean isMasterAction(String action) {
        return action != null && (action.trim().equals("DELETE_JOB_RATE") || action.trim().equals("PROCESS_CLEAR")
                || PROCESS_JOB_ACTIONS.contains(action.trim()));
    }

    // ------------------------------------------------------------------ jobs and quality checks

    private void job(JobCreatedMessage request, Exchange exchange) {
        String key = request.getMsg_key() == null ? "" : request.getMsg_key().trim();
        if (!key.isEmpty()) {
            jobFlag(key, request, exchange);
            return;
        }
        switch (request.getType() == null ? "" : request.getType().trim()) {
            case "J":
            case "Q":
                if (request.isModifyRequest()) {
                    modifyJob(request, exchange);
                } else {
                    createJob(request, exchange);
                }
                break;
            case "IO":
                relations(request, exchange);
                break;
            case "Exp":
                expenses(request, exchange);
                break;
            default:
                refuse(request, "Unknown job request type " + request.getType(), exchange);
        }
    }

    /** MODIFY_MAX_JOBRATE, CHECK_DATE / UNCHECK_DATE and COUNTER_CHECK on a stored job. */
    private void jobFlag(String key, JobCreatedMessage request, Exchange exchange) {
        JobCreatedMessage job = Store.byId(store.jobs, JobCreatedMessage::getId, request.getId());
        if (job == null) {
            refuse(request, "Job not found", exchange);
            return;
        }
        switch (key) {
            case "MODIFY_MAX_JOBRATE":
                job.setMaxJobRate(request.getMaxJobRate());
                job.setMaxRateQty(request.getMaxRateQty());
                request.setJobRate(job.getJobRate());
                break;
            case "CHECK_DATE":
            case "UNCHECK_DATE":
                job.setDateChecked(key.equals("CHECK_DATE"));
                break;
            case "COUNTER_CHECK":
                // one job at a time carries the counter mark
                for (JobCreatedMessage other : store.jobs) {
                    other.setSis_id(other.getId() == job.getId() ? 1L : 0L);
                }
                request.setSis_id(1L);
                break;
            default:
                refuse(request, "Unknown job change " + key, exchange);
                return;
        }
        request.setName(job.getName());
        request.setStatus(224);
        exchange.broadcast(request);
    }

    private void createJob(JobCreatedMessage request, Exchange exchange) {
        if (Store.byName(store.jobs, JobCreatedMessage::getName, JobCreatedMessage::getId, request.getName(), 0L) != null) {
            refuse(request, "The name " + request.getName() + " is taken", exchange);
            return;
        }
        if (Store.byId(store.departments, BatchRecord::getId, request.getDepartmentId()) == null) {
            refuse(request, "Department not found", exchange);
            return;
        }
        request.setJobId(store.nextId());
        // a job's input/output relations become its detail lines, each with an id of its own
        Vector details = request.getInputOutputRelations() != null ? request.getInputOutputRelations() : new Vector();
        for (Object detail : details) {
            ((DetailRecord) detail).setId(store.nextId());
            ((DetailRecord) detail).setJobId(request.getId());
        }
        request.setDetails(details);
        request.setStatus(155);
        store.jobs.add(request);
        exchange.broadcast(request);
    }

    private void modifyJob(JobCreatedMessage request, Exchange exchange) {
        JobCreatedMessage stored = Store.byId(store.jobs, JobCreatedMessage::getId, request.getId());
        if (stored == null) {
            refuse(request, "Job not found", exchange);
            return;
        }
        if (Store.byName(store.jobs, JobCreatedMessage::getName, JobCreatedMessage::getId, request.getName(), request.getId()) != null) {
            refuse(request, "The name " + request.getName() + " is taken", exchange);
            return;
        }
        // the master's fields change; its detail lines and marks stay as they are
        request.setDetails(stored.getDetails());
        request.setSis_id(stored.getSis_id());
        request.setDateChecked(stored.isDateTracked());
        store.jobs.set(store.jobs.indexOf(stored), request);
        request.setStatus(224);
        exchange.broadcast(request);
    }

    /** IO: relations added to a job (new lines get ids) or changed (matched by id or output). */
    private void relations(JobCreatedMessage request, Exchange exchange) {
        JobCreatedMessage job = Store.byId(store.jobs, JobCreatedMessage::getId, request.getId());
        if (job == null || request.getItems() == null) {
            refuse(request, job == null ? "Job not found" : "No relations sent", exchange);
            return;
        }
        Vector lines = job.getDetails() != null ? job.getDetails() : new Vector();
        for (Object item : request.getItems()) {
            DetailRecord relation = (DetailRecord) item;
            if (request.isModifyRequest()) {
                DetailRecord old = findLine(lines, relation);
                if (old == null) {
                    refuse(request, "Relation not found", exchange);
                    return;
                }
                relation.setId(old.getId());
                lines.set(lines.indexOf(old), relation);
            } else {
                relation.setId(store.nextId());
                lines.add(relation);
            }
            relation.setJobId(job.getId());
        }
        job.setDetails(lines);
        derive(store, job);
        request.setDetails(request.getItems());
        request.setName(job.getName());
        request.setStatus(request.isModifyRequest() ? 224 : 155);
        exchange.broadcast(request);
    }

    private static DetailRecord findLine(Vector lines, DetailRecord relation) {
        for (Object line : lines) {
            DetailRecord old = (DetailRecord) line;
            if (relation.getId() != 0 ? old.getId() == relation.getId()
                    : old.getOutputItemId() == relation.getOutputItemId() && old.getTypeId() == relation.getTypeId()
                    && old.getStyleId() == relation.getStyleId()) {
                return old;
            }
        }
        return null;
    }

    /**
     * What the server keeps on a job's output lines from the other masters: an access rule for
     * each process with a step of the job (on the line the step names as its out item, or on every
     * line where it names none), letting the job take the line's inputs there; and the id of the
     * job's job rate master entry that fits the line's output (its item, type and style, each
     * matched or left open), 0 without one.
     */
    private static void derive(Store store, JobCreatedMessage job) {
        for (Object element : job.getDetails() != null ? job.getDetails() : new Vector()) {
            DetailRecord line = (DetailRecord) element;
            line.getAccessRules().clear();
            for (ItemRecord process : store.processes) {
                for (Object step : process.getJobItems() != null ? process.getJobItems() : new Vector()) {
                    long outLine = ((JobItem) step).getOutItemId();
                    if (((JobItem) step).getJobId() == job.getId() && (outLine == 0 || outLine == line.getId())
                            && line.getInputRelations() != null) {
                        for (Object input : line.getInputRelations()) {
                            line.getAccessRules().add(Fields.fill(AccessRule.class, Map.of("processId",
                                    String.valueOf(process.getId()), "itemId", String.valueOf(((JobInputRelation) input).getItemId()))));
                        }
                    }
                }
            }
            line.setJobRateId(store.jobRates.stream()
                    .filter(rate -> Store.fits(rate, job.getId(), line.getOutputItemId(), line.getTypeId(), line.getStyleId()))
                    .mapToLong(JobRateMessage::getJobRateId).findFirst().orElse(0));
        }
    }

    /**
     * The lines of the jobs derived again after a process, a job rate or a line's inputs changed,
     * each job's sent to every client as a change of its input/output relations.
     */
    static void sendLines(Store store, Set<Long> jobIds, Exchange exchange) {
        for (long jobId : jobIds) {
            JobCreatedMessage job = Store.byId(store.jobs, JobCreatedMessage::getId, jobId);
            if (job != null && job.getDetails() != null) {
                derive(store, job);
                JobCreatedMessage lines = new JobCreatedMessage();
                lines.setModuleName("PRD");
                lines.setJobId(jobId);
                lines.setName(job.getName());
                lines.setType("IO");
                lines.setModifyRequest(true);
                lines.setDetails(job.getDetails());
                lines.setStatus(224);
                exchange.broadcast(lines);
            }
        }
    }

    /** The ids of the jobs of the processes' steps. */
    private static Set<Long> jobsOf(ItemRecord... processes) {
        Set<Long> jobIds = new HashSet<>();
        for (ItemRecord process : processes) {
            if (process != null && process.getJobItems() != null) {
                jobIds.addAll(jobIds(process.getJobItems(), step -> ((JobItem) step).getJobId()));
            }
        }
        return jobIds;
    }

    private static Set<Long> jobIds(Vector records, ToLongFunction<Object> jobId) {
        Set<Long> jobIds = new HashSet<>();
        for (Object record : records) {
            jobIds.add(jobId.applyAsLong(record));
        }
        return jobIds;
    }

    /** Exp: the expenses of one output line (the detail's master id); its amount is their sum. */
    private void expenses(JobCreatedMessage request, Exchange exchange) {
        DetailRecord sent = request.getDetails() == null || request.getDetails().isEmpty() ? null
                : (DetailRecord) request.getDetails().elementAt(0);
        for (JobCreatedMessage job : store.jobs) {
            DetailRecord line = sent == null || job.getDetails() == null ? null
                    : Store.byId((Vector<DetailRecord>) job.getDetails(), DetailRecord::getId, sent.getMasterId());
            if (line != null) {
                BigDecimal amount = BigDecimal.ZERO;
                if (sent.getExpenses() != null) {
                    for (Object expense : sent.getExpenses()) {
                        BigDecimal value = ((ExpenseEntry) expense).getAmount();
                        amount = value != null ? amount.add(value) : amount;
                    }
                }
                line.setExpenses(sent.getExpenses());
                line.setAmount(amount);
                sent.setId(line.getId());
                sent.setAmount(amount);
                sent.setQuantity(line.getQuantity());
                sent.setRate(line.getRate());
                request.setJobId(job.getId());
                request.setName(job.getName());
                request.setStatus(224);
                exchange.broadcast(request);
                return;
            }
        }
        refuse(request, "Output line not found", exchange);
    }

    /** A refused job request goes back to the sender alone, with the reason. */
    private static void refuse(JobCreatedMessage request, String reason, Exchange exchange) {
        request.setStatus(FAILED);
        request.setFailMessage(reason);
        exchange.reply(request);
    }

    // ------------------------------------------------------------------ machines, workers

    private void machine(MachineRecord request, Exchange exchange) {
        if (Store.byName(store.machines, MachineRecord::getName, MachineRecord::getId, request.getName(), 0L) != null) {
            request.setMessageType(160);
            exchange.reply(request);
        } else if (Store.byId(store.departments, BatchRecord::getId, request.getDepartmentId()) == null) {
            request.setMessageType(194);
            exchange.reply(request);
        } else {
            request.setId(store.nextId());
            request.setMessageType(161);
            store.machines.add(request);
            exchange.broadcast(request);
        }
    }

    /** A job worker with its ledger account (type W); a modified worker keeps its account. */
    private void worker(CostRecord request, Exchange exchange) {
        long id = request.isModification() ? request.getId() : 0L;
        CostRecord stored = Store.byId(store.workers, CostRecord::getId, id);
        if (request.isModification() && stored == null) {
            request.setResponse_id(217);
            exchange.reply(request);
            return;
        }
        if (Store.byName(store.workers, CostRecord::getName, CostRecord::getId, request.getName(), id) != null) {
            request.setResponse_id(216);
            exchange.reply(request);
            return;
        }
        if (Store.byId(store.departments, BatchRecord::getId, request.getDepartmentId()) == null) {
            request.setResponse_id(request.isModification() ? 217 : 157);
            exchange.reply(request);
            return;
        }
        AccountMessage account;
        if (stored == null) {
            request.setId(store.nextId());
            request.setAccountId(store.nextId());
            request.setCode(String.valueOf(request.getAccountId()));
            request.setEntryDate(today());
            account = new AccountMessage();
            account.setAccountId(request.getAccountId());
            account.setWorkerId(request.getId());
            account.setAccountType("W");
            account.setCode(request.getCode());
            account.setCreatedDate(request.getEntryDate());
            account.setFy_from_date(store.year.getFromDate());
            store.accounts.add(account);
            store.workers.add(request);
        } else {
            request.setAccountId(stored.getAccountId());
            request.setCode(stored.getCode());
            request.setEntryDate(stored.getEntryDate());
            request.setWorkerType(stored.getWorkerType());
            account = Store.byId(store.accounts, AccountMessage::getId, stored.getAccountId());
            store.workers.set(store.workers.indexOf(stored), request);
        }
        request.setLedgerId(request.getAccountId());
        request.setAmount(balance(request.getDebitBalance()).subtract(balance(request.getCreditBalance())));
        if (account != null) {
            account.setName(request.getName());
            account.setGroupId(request.getGroupId());
            account.setWorkerType(request.getWorkerType());
            account.setOpeningBalance(request.getAmount());
            account.setModifiedDate(today());
            account.getContact().setAddress(request.getAddress());
            account.getContact().setPhone(request.getPhone());
            account.getContact().setEmail(request.getEmail());
        }
        request.setResponse_id(stored == null ? 158 : 214);
        exchange.broadcast(request);
        exchange.sendAll(SessionStart.ledgers(store));
    }

    private static BigDecimal balance(BigDecimal value) {
        return value != null ? value : BigDecimal.ZERO;
    }

    private Date today() {
        return store.user.getWorkingDate() != null ? store.user.getWorkingDate() : new Date();
    }

    // ------------------------------------------------------------------ processes

    private void process(ItemRecord request, Exchange exchange) {
        long id = request.isModifyRequest() ? request.getId() : 0L;
        ItemRecord stored = Store.byId(store.processes, ItemRecord::getId, id);
        if ((request.isModifyRequest() && stored == null)
                || Store.byName(store.processes, ItemRecord::getName, ItemRecord::getId, request.getName(), id) != null) {
            // a refused new process is 163; a refused change is any other code
            request.setResponseCode(request.isModifyRequest() ? FAILED : 163);
            exchange.reply(request);
            return;
        }
        if (stored == null) {
            request.setId(store.nextId());
            request.setActiveFlag("Y");
            store.processes.add(request);
        } else {
            request.setActiveFlag(stored.getActiveFlag());
            store.processes.set(store.processes.indexOf(stored), request);
        }
        // each job line knows its process, and gets its step id (a new one when it has none) and
        // its mode (blank: no step is marked "M", a step the lot must pass next)
        if (request.getJobItems() != null) {
            for (Object line : request.getJobItems()) {
                JobItem step = (JobItem) line;
                step.setProcessId(request.getId());
                step.setItemRecordId(request.getId());
                Fields.setAll(step, Map.of("batchId", String.valueOf(step.getBatchId() != 0 ? step.getBatchId() : store.nextId()),
                        "mode", step.getMode() != null ? step.getMode() : ""));
            }
        }
        request.setResponseCode(stored == null ? 164 : 221);
        exchange.broadcast(request);
        sendLines(store, jobsOf(request, stored), exchange);
    }

    /** Changes to a process's job lines: hours, extra lines, out item, job-card printing. */
    private void processJobs(LotActionMessage request, String action, Exchange exchange) {
        int changed = 0;
        for (Object item : request.getItems()) {
            JobItem sent = (JobItem) item;
            ItemRecord process = Store.byId(store.processes, ItemRecord::getId, sent.getProcessId());
            if (process == null || process.getJobItems() == null) {
                continue;
            }
            for (Object line : process.getJobItems()) {
                JobItem job = (JobItem) line;
                if (job.getJobId() != sent.getJobId()) {
                    continue;
                }
                switch (action) {
                    case "CHANGE_JOB_HRS":
                        job.setJobHrs(request.getNewValue());
                        break;
                    case "CHANGE_EXTRA_LINES":
                        job.setExtraLines(request.getNewValue());
                        break;
                    case "OUT_ITEM":
                        // the out item picked in the dialog travels in the lot id
                        job.setOutItemId(request.getLotId());
                        request.setOutItem(request.getLotId());
                        break;
                    default:
                        if (job.getExtra() == null) {
                            job.setExtra(new HashMap());
                        }
                        job.getExtra().put("EXC_PRINTING", request.getExcludeFlag() == 1 ? "true" : "false");
                }
                changed++;
            }
        }
        // no code on success: the client's branches for these actions read none, and its generic
        // branch for 20 would come first
        request.setResponse_id(changed > 0 ? 0 : 21);
        if (changed > 0) {
            exchange.broadcast(request);
            if (action.equals("OUT_ITEM")) {
                sendLines(store, jobIds(request.getItems(), item -> ((JobItem) item).getJobId()), exchange);
            }
        } else {
            request.setFailMessage("No such job in the process");
            exchange.reply(request);
        }
    }

    /** PROCESS_CLEAR: the processes of the ids sent become active (Y) or inactive (N). */
    private void processActive(LotActionMessage request, Exchange exchange) {
        Vector<ItemRecord> found = new Vector<>();
        for (Object id : request.getItems()) {
            ItemRecord process = Store.byId(store.processes, ItemRecord::getId, (Long) id);
            if (process == null) {
                request.setResponse_id(21);
                request.setFailMessage("Process " + id + " not found");
                exchange.reply(request);
                return;
            }
            found.add(process);
        }
        for (ItemRecord process : found) {
            process.setActiveFlag(request.getFlag());
        }
        request.setResponse_id(20);
        exchange.broadcast(request);
    }

    // ------------------------------------------------------------------ departments

    private void department(DeptGroupMessage request, Exchange exchange) {
        boolean modify = "M".equals(request.getOperation());
        BatchRecord record = modify ? Store.byId(store.departments, BatchRecord::getId, request.getId()) : null;
        if (modify && record == null) {
            request.setMessageType(274);
            exchange.reply(request);
            return;
        }
        if (Store.byName(store.departments, BatchRecord::getName, BatchRecord::getId, request.getName(), modify ? request.getId() : 0L) != null) {
            request.setMessageType(modify ? 272 : 145);
            exchange.reply(request);
            return;
        }
        if (record == null) {
            record = new BatchRecord();
            Fields.copy(request, record);
            record.setId(store.nextId());
            record.setCompanyId(store.settings.getCompanyId());
            record.setCreatedBy(store.user.getUserName());
            store.departments.add(record);
        } else {
            Fields.copy(request, record);
            record.setModifiedBy(store.user.getUserName());
        }
        // the reply carries the stored department, company id included
        Fields.copy(record, request);
        request.setMessageType(modify ? 273 : 137);
        exchange.broadcast(request);
    }

    // ------------------------------------------------------------------ job rates, compositions

    private void jobRate(JobRateMessage request, Exchange exchange) {
        if (Boolean.TRUE.equals(Fields.get(request, "modifyRequest"))) {
            // Modify Job Rate & Qty: the stored rate of the id gets the new rate and quantity
            JobRateMessage rate = Store.byId(store.jobRates, JobRateMessage::getJobRateId, request.getJobRateId());
            if (rate != null) {
                rate.setRate(request.getRate());
                rate.setQuantity(request.getQuantity());
            }
            request.setResponse_id(rate != null ? 712 : 713);
            exchange.reply(request);
            return;
        }
        for (JobRateMessage rate : store.jobRates) {
            if (Objects.equals(trim(rate.getArtNo()), trim(request.getArtNo())) && rate.getItemId() == request.getItemId()
                    && rate.getTypeId() == request.getTypeId() && rate.getStyleId() == request.getStyleId()
                    && rate.getJobId() == request.getJobId() && rate.getWorkerId() == request.getWorkerId()) {
                request.setResponse_id(710);
                request.setFailMessage("This job rate is already entered");
                exchange.reply(request);
                return;
            }
        }
        request.setId(store.nextId());
        request.setResponse_id(709);
        store.jobRates.add(request);
        exchange.broadcast(request);
        sendLines(store, Set.of(request.getJobId()), exchange);
    }

    private static String trim(String text) {
        return text == null ? "" : text.trim();
    }

    /** DELETE_JOB_RATE: the rates sent (by job rate id) leave the store. */
    private void deleteJobRates(LotActionMessage request, Exchange exchange) {
        Vector removed = new Vector();
        for (Object item : request.getItems()) {
            JobRateMessage rate = Store.byId(store.jobRates, JobRateMessage::getJobRateId, ((JobRateMessage) item).getJobRateId());
            if (rate != null && store.jobRates.remove(rate)) {
                removed.add(rate);
            }
        }
        request.setResponse_id(!removed.isEmpty() ? 714 : 715);
        if (!removed.isEmpty()) {
            exchange.broadcast(request);
            sendLines(store, jobIds(removed, rate -> ((JobRateMessage) rate).getJobId()), exchange);
        } else {
            exchange.reply(request);
        }
    }

    /**
     * CM: a composition chart for an art number (one chart an art number); a deletion removes the
     * chart (entries sent) or one entry (its id sent as the item id).
     */
    private void composition(CompositionSaveRequest request, Exchange exchange) {
        String artNo = trim(request.getKey());
        if (request.isDeletionRequest()) {
            boolean wholeChart = request.getEntries() != null;
            long entryId = request.getItemId();
            boolean removed = store.compositions.removeIf(entry -> trim(entry.getArtNo()).equals(artNo)
                    && (wholeChart || entry.getSisId() == entryId));
            if (!wholeChart) {
                request.setSis_id(entryId);
            }
            request.setResponse_id(removed ? 689 : 690);
            if (removed) {
                exchange.broadcast(request);
            } else {
                request.setFailMessage("No composition for " + artNo);
                exchange.reply(request);
            }
            return;
        }
        if (store.compositions.stream().anyMatch(entry -> trim(entry.getArtNo()).equals(artNo))) {
            request.setResponse_id(688);
            request.setFailMessage("A composition for " + artNo + " exists");
            exchange.reply(request);
            return;
        }
        for (CompositionItem entry : request.getEntries()) {
            entry.setArtNo(artNo);
            entry.setSisId(store.nextId());
            store.compositions.add(entry);
        }
        request.setArtNo(artNo);
        request.setResponse_id(686);
        exchange.broadcast(request);
    }

    /**
     * PRD_DMode: a delivery mode is kept with the batches it was entered on, each entry on its own
     * (one name may serve many batches; the old-name field carries the E Way No.).
     */
    private void deliveryMode(DeliverySetupRequest request, Exchange exchange) {
        store.deliveryModes.add(request);
        UpdateResponse reply = new UpdateResponse();
        reply.setKey(request.getRequestType());
        reply.setResponse_id(20);
        exchange.reply(reply);
    }

    // ------------------------------------------------------------------ rename, delete

    private void rename(RenameMessage request, Exchange exchange) {
        long id = request.getReferenceId();
        String name = request.getNewName();
        boolean done;
        switch ((int) request.getReferenceType()) {
            case 169:
            case 166: {
                JobCreatedMessage job = Store.byId(store.jobs, JobCreatedMessage::getId, id);
                done = job != null && Store.byName(store.jobs, JobCreatedMessage::getName, JobCreatedMessage::getId, name, id) == null;
                if (done) {
                    job.setName(name);
                }
                break;
            }
            case 176: {
                ItemRecord process = Store.byId(store.processes, ItemRecord::getId, id);
                done = process != null && Store.byName(store.processes, ItemRecord::getName, ItemRecord::getId, name, id) == null;
                if (done) {
                    process.setName(name);
                }
                break;
            }
            case 171: {
                CostRecord worker = Store.byId(store.workers, CostRecord::getId, id);
                done = worker != null && Store.byName(store.workers, CostRecord::getName, CostRecord::getId, name, id) == null;
                if (done) {
                    worker.setName(name);
                    AccountMessage account = Store.byId(store.accounts, AccountMessage::getId, worker.getAccountId());
                    if (account != null) {
                        account.setName(name);
                    }
                }
                break;
            }
            case 173: {
                MachineRecord machine = Store.byId(store.machines, MachineRecord::getId, id);
                done = machine != null && Store.byName(store.machines, MachineRecord::getName, MachineRecord::getId, name, id) == null;
                if (done) {
                    machine.setName(name);
                }
                break;
            }
            default:
                done = false;
        }
        request.setStatus(done ? 263 : 264);
        if (done) {
            exchange.broadcast(request);
        } else {
            exchange.reply(request);
        }
    }

    /** A job (169) or quality check (166) not used by a process, or a process (no type). */
    private void delete(DeleteRequest request, Exchange exchange) {
        long id = request.getId() != 0 ? request.getId() : request.getRecordId();
        if (request.getTypeId() == 169L || request.getTypeId() == 166L) {
            JobDeleteMessage reply = new JobDeleteMessage();
            reply.setId(id);
            reply.setName(request.getName());
            reply.setDeleteType(request.getTypeId());
            JobCreatedMessage job = Store.byId(store.jobs, JobCreatedMessage::getId, id);
            String usedBy = job == null ? null : processUsing(id);
            if (job == null || usedBy != null) {
                reply.setResponseId(FAILED);
                reply.setFailMessage(job == null ? request.getName() + " not found"
                        : request.getName() + " cannot be deleted: the process " + usedBy + " uses it");
                exchange.reply(reply);
                return;
            }
            store.jobs.remove(job);
            reply.setName(job.getName());
            reply.setResponseId(156);
            exchange.broadcast(reply);
        } else {
            ProcessDeleteMessage reply = new ProcessDeleteMessage();
            reply.setId(id);
            reply.setName(request.getName());
            ItemRecord process = Store.byId(store.processes, ItemRecord::getId, id);
            if (process == null) {
                reply.setResponseId(FAILED);
                exchange.reply(reply);
                return;
            }
            store.processes.remove(process);
            reply.setName(process.getName());
            reply.setResponseId(165);
            exchange.broadcast(reply);
            sendLines(store, jobsOf(process), exchange);
        }
    }

    /** The name of a process with a job line of the job, or null. */
    private String processUsing(long jobId) {
        for (ItemRecord process : store.processes) {
            if (process.getJobItems() != null) {
                for (Object line : process.getJobItems()) {
                    if (((JobItem) line).getJobId() == jobId) {
                        return process.getName();
                    }
                }
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ list actions

    private void lotAction(LotActionMessage request, Exchange exchange) {
        request.setModuleName("PRD");
        String action = request.getAction().trim();
        if (request.getItems() == null || request.getItems().isEmpty()) {
            request.setResponse_id(action.equals("DELETE_JOB_RATE") ? 715 : 21);
            request.setFailMessage("Nothing selected");
            exchange.reply(request);
        } else if (action.equals("DELETE_JOB_RATE")) {
            deleteJobRates(request, exchange);
        } else if (action.equals("PROCESS_CLEAR")) {
            processActive(request, exchange);
        } else {
            processJobs(request, action, exchange);
        }
    }

    /** JOBRTChange: the new rate and rate quantity of the jobs sent, in their processes. */
    private void jobRateChange(ServerResponse request, Exchange exchange) {
        request.setModuleName("PRD");
        int changed = 0;
        if (request.getItems() != null) {
            for (Object item : request.getItems()) {
                JobItem sent = (JobItem) item;
                ItemRecord process = Store.byId(store.processes, ItemRecord::getId, sent.getItemRecordId());
                if (process == null || process.getJobItems() == null) {
                    continue;
                }
                for (Object line : process.getJobItems()) {
                    JobItem job = (JobItem) line;
                    if (job.getJobId() == sent.getJobId()) {
                        job.setRate(request.getRate());
                        job.setRateQty(request.getRateQuantity());
                        changed++;
                    }
                }
            }
        }
        request.setChangedItems(request.getItems());
        request.setResponse_id(changed > 0 ? 605 : 700);
        if (changed > 0) {
            exchange.broadcast(request);
        } else {
            exchange.reply(request);
        }
    }
}
