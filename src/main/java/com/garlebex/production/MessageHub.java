/*
 * Handles production ("PRD") traffic in both directions. routeMessage drops anything from another
 * module, then picks a handler by the message's runtime type and, for reports, by its trimmed
 * report key. Each handler updates the caches held here or the shared lists in AppContext, then
 * notifies registered listeners or opens a view: jobs sit in a two-key map by id and name, while
 * process masters and machines each have two indexes plus a list. After a master changes,
 * refreshMasterLists redraws the open master lists, so the cache update must come first. Derived
 * name lists are built lazily and set back to null when their source changes. Outgoing requests go
 * through sendMessage, which tags them with the module name.
 */
package com.garlebex.production;

import adcnumberformatter.AdcNumberFormatter;
import com.as.actions.BatchMaterialReportAction;
import com.as.actions.BatchRegisterAction;
import com.as.actions.ConsumableGoods;
import com.as.actions.DailyRegisterAction;
import com.as.actions.EnterCardAction;
import com.as.actions.FinishedStoreReportAction;
import com.as.actions.IssueSlipAction;
import com.as.actions.ItemInProductionAction;
import com.as.actions.JobWagesRegister;
import com.as.actions.LotInformationAction;
import com.as.actions.QualitySlipAction;
import com.as.actions.RawMaterialAction;
import com.as.actions.ReturnSlipAction;
import com.as.actions.UnclearStockAction;
import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.AsuiReportPanelTopComponent;
import com.as.client.asui.common.BatchSlipCache;
import com.as.client.asui.common.ClientMessageHandler;
import com.as.client.asui.common.ComponentUtil;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.LedgerRefresher;
import com.as.client.asui.common.LotChecker;
import com.as.client.asui.common.MainExplorerTopComponent;
import com.as.client.asui.common.ReportTableDialog;
import com.as.client.asui.common.NumberFormatter;
import com.as.client.asui.common.ProductionDataCache;
import com.as.client.asui.common.ReferenceLists;
import com.as.client.asui.common.ReportTablePanel;
import com.as.client.asui.common.ResponsePublisher;
import com.as.client.asui.common.Session;
import com.as.client.asui.common.SlipRouter;
import com.as.client.asui.common.TaskReportController;
import com.as.common.AccessRule;
import com.as.common.BatchRecord;
import com.as.common.BatchReference;
import com.as.common.CategoryRecord;
import com.as.common.DetailRecord;
import com.as.common.GroupRecord;
import com.as.common.ItemJobRelation;
import com.as.common.ItemLine;
import com.as.common.ItemStock;
import com.as.common.JobInputRelation;
import com.as.common.JobItem;
import com.as.common.Message;
import com.as.common.MessageJob;
import com.as.common.StyleRecord;
import com.as.common.TypeRecord;
import com.as.common.messages.AccountBalance;
import com.as.common.messages.AccountMessage;
import com.as.common.messages.AvailableOrdersMessage;
import com.as.common.messages.BatchNosMessage;
import com.as.common.messages.BatchPositionMessage;
import com.as.common.messages.CompositionItem;
import com.as.common.messages.CompositionSaveRequest;
import com.as.common.messages.CostRecord;
import com.as.common.messages.DeleteResponse;
import com.as.common.messages.DepartmentDeletedMessage;
import com.as.common.messages.DeptGroupMessage;
import com.as.common.messages.DistributionRequest;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.ItemRecord;
import com.as.common.messages.JobCreatedMessage;
import com.as.common.messages.JobDeleteMessage;
import com.as.common.messages.JobRateMessage;
import com.as.common.messages.JobWorkerMasterResponse;
import com.as.common.messages.LedgerGroup;
import com.as.common.messages.LineItemDeleteMessage;
import com.as.common.messages.LotActionMessage;
import com.as.common.messages.LotInfoRequest;
import com.as.common.messages.LotMessage;
import com.as.common.messages.LotRecord;
import com.as.common.messages.MachineRecord;
import com.as.common.messages.MaterialClearRequest;
import com.as.common.messages.ProductionInfo;
import com.as.common.messages.PrintSlipRequest;
import com.as.common.messages.ProcessDeleteMessage;
import com.as.common.messages.ProductMessage;
import com.as.common.messages.ProductionDataMessage;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.ProductionTreeData;
import com.as.common.messages.QualityCheckResponse;
import com.as.common.messages.RenameMessage;
import com.as.common.messages.EcMessage;
import com.as.common.messages.ServerResponse;
import com.as.common.messages.SheetPrintResponse;
import com.as.common.messages.StockCheckRequest;
import com.as.common.messages.LotInfoListMessage;
import com.as.common.messages.TypeMessage;
import com.as.common.messages.UpdateResponse;
import com.as.common.messages.UserMasterSetting;
import com.as.common.messages.WorkOrderMessage;
import com.as.common.messages.WorkOrderResponse;
import com.as.common.messages.WorkOrderResponseMessage;
import com.as.common.messages.WorkRegisterEntry;
import com.as.common.messages.WorkerChangeResponse;
import com.as.common.messages.WorkerDeleteMessage;
import com.as.common.utils.ArrayUtils;
import com.as.common.utils.BigDecimalUtils;
import com.as.common.utils.VectorUtils;
import com.as.interfaces.ClientListener;
import com.as.interfaces.ClientUpdateListener;
import com.as.interfaces.DeleteListener;
import com.as.interfaces.DepartmentDeleteListener;
import com.as.interfaces.DepartmentListener;
import com.as.interfaces.ExplorerListener;
import com.as.interfaces.JobCreateListener;
import com.as.interfaces.JobListener;
import com.as.interfaces.JobWorkerListener;
import com.as.interfaces.LabelTexts;
import com.as.interfaces.SlipCreatedListener;
import com.as.interfaces.ToolbarActions;
import com.as.interfaces.UiFiles.ReportView;
import com.as.interfaces.cellRenderer.BarcodeTarget;
import com.as.interfaces.cellRenderer.ExplorerNode;
import com.as.lib.collections.DualKeyMap;
import com.as.lib.utility.CollectionUtil;
import com.as.productionprint.LotCardDetailPrinter;
import com.as.productionprint.LotCardPrinter;
import com.as.productionprint.OrderDetailPrinter;
import com.as.productionprint.SlipPrinter;
import com.as.productionprint.SlipSheetPrinter;
import com.as.productionprint.UnclearStockDetailPrinter;
import com.as.productionprint.WorkOrderPrinter;
import com.as.productionprint.WorkerInputSummaryPrinter;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JasperPrint;
import org.openide.awt.Toolbar;
import org.openide.awt.ToolbarPool;
import org.openide.util.actions.SystemAction;
import org.openide.windows.TopComponent;

/**
 * The production module's single hub. It routes every inbound production message to its handler,
 * sends the module's requests, keeps the module's caches (jobs, process masters, machines, job
 * rates, compositions) and their listeners, opens the production dialogs and builds the report
 * views the report panels ask for.
 */
public final class MessageHub implements ClientMessageHandler {
    /**
     * The one hub, created by the first getInstance call and returned by every later one; the
     * private constructor keeps other code from making a second.
     */
    private static MessageHub instance;

    // names of the jobs of type "J" and of type "Q", built on first use
    private ArrayList<String> pendingNames;
    /**
     * Both name lists are set back to null when a job is created, modified or deleted, so the next
     * getJNames or getQNames call rebuilds them from the job map.
     */
    private ArrayList<String> knownNames;

    // names of the process masters, built on first use
    private ArrayList<String> cachedNames = null;
    // account register entries that fiscal adjustments update
    private Vector entries = new Vector<>();

    // production event listeners, menu handlers and quality check callbacks, keyed by owner
    private Hashtable pending;
    /**
     * Menu handlers keyed by owner. Unlike pending and callbacks, it starts as an empty table, so
     * handleProcessMasterResponse can enumerate it before any addMenuHandler call.
     */
    private Hashtable cache = new Hashtable<>();
    /**
     * Quality check callbacks (MessageListener) keyed by owner. It is created by the first
     * addCallback, and handleJobMessage enumerates it for replies about type "Q" jobs.
     */
    private Hashtable callbacks;

    // machines: the list, by name and by id
    private Vector<MachineRecord> items;
    /**
     * Keyed by the machine name exactly as received, untrimmed. hasEntryName also tries the
     * trimmed lower and upper case forms.
     */
    private Hashtable<String, MachineRecord> entriesByName;
    /**
     * getEntryById reads this index only for ids above 0; smaller ids return null without a
     * lookup.
     */
    private Hashtable<Long, MachineRecord> itemsById;

    /**
     * Supplies the module's dialogs and windows. A get...(true) call creates the dialog when
     * needed; a get...(false) result is null-checked by callers such as handleLotInfoResponse.
     */
    private IssueSlipFrame helper;
    /**
     * Working amount for calculateAllocations. It is set to the caller's amount on entry,
     * overwritten when a matching input relation is met, read by allocate for every input value,
     * and set to zero before the method returns.
     */
    private BigDecimal amount;

    /**
     * Public title handed to the material clear dialog, the batch clear dialog and the Supply
     * Report response in handleResponse(MaterialClearRequest). It starts empty; the locals named
     * title in routeMessage shadow it rather than assign it.
     */
    public String title = "";

    // process masters: by id, by trimmed name, and as a list
    public Hashtable<Long, ItemRecord> messagesById = new Hashtable<>();
    /**
     * Process masters by name. loadProductionData and creation store trimmed names, so lookups
     * through getMessageByName must pass the trimmed form.
     */
    public Hashtable<String, ItemRecord> messagesByName = new Hashtable<>();
    /**
     * Stays null until the first process master is loaded or created, and collectNames returns
     * null in that state. The load and creation paths create the vector when it is missing.
     */
    private Vector<ItemRecord> messageList = null;

    // map of job id and job record, cache of current jobs
    private DualKeyMap<Long, String, JobCreatedMessage> byKeyTable;

    // compositions by art number
    private Hashtable<String, Vector<CompositionItem>> itemsByGroup = null;

    // job rates
    private Vector<JobRateMessage> batchList;

    // the explorer's top nodes by type id, and the workers grouped by department id; the explorer
    // fills both
    public Hashtable<Long, ExplorerNode> nodesByType;
    public Hashtable<Long, Vector> workersByDepartment;

    /**
     * Barcode targets stored by putRenderer under the given name; the table is created on the
     * first put.
     */
    private Hashtable<String, BarcodeTarget> renderersByName;
    /**
     * Maps a key to a text of names, each followed by ";", built by addNamesFromMessage from a
     * PRD_MANAGER_LOT_INFO report. Each such report replaces the whole map with a fresh one.
     */
    private Map<Long, String> namesById;

    /**
     * Private so only getInstance creates the hub. The IssueSlipFrame receives this object during
     * construction, before getInstance has stored it in instance.
     */
    private MessageHub() {
        this.helper = new IssueSlipFrame(this);
    }

    /**
     * Returns null while job values are not loaded. Otherwise it returns the workers of the job's
     * department, using the group id of the job found for pK.
     */
    public final Vector<CostRecord> findItems(long pK) {
        // Stays null when the job map has no values, which tells callers the jobs are not loaded.
        Vector<CostRecord> items = null;
        if (this.getKeyedValues().getValues() != null) {
            JobCreatedMessage j;
            // Precondition: pK must be the id of a cached job. For any other id findItem returns
            // null, and reading its group id throws.
            j = findItem(pK);
            items = getItemsByGroup(j.getGroupId());
        }
        return items;
    }
    /**
     * Names of the workers chosen by getItemsByGroup for this department id, in worker cache
     * order. A 0 lists every worker; an unknown id gives an empty list.
     */
    public final ArrayList<String> getLabels(long id) {
        ArrayList<String> a = new ArrayList<>();
        for (CostRecord i : getItemsByGroup(id)) {
            a.add(i.getName());
        }
        return a;
    }

    /**
     * A grp of 0 selects every worker; any other grp selects the workers of that department. If the
     * client has no workers, the result is an empty vector, never null.
     */
    public final Vector<CostRecord> getItemsByGroup(long grp) {
        // A new vector is built on each call, so callers may add or remove elements without
        // touching the worker cache; the CostRecord objects in it are the cached ones.
        Vector<CostRecord> items = new Vector<>();
        Vector<CostRecord> recs;
        CostRecord itemRec;
        if ((recs = AppContext.getInstance().getWorkers()) != null) {
            for (int i = 0; i < recs.size(); i++) {
                itemRec = recs.elementAt(i);
                if (grp == 0 || itemRec.getDepartmentId() == grp) {
                    items.add(itemRec);
                }
            }
        }
        return items;
    }

    /**
     * Returns a copy of the cached "J" job names so callers cannot change the cache. It returns
     * null while the job map has no values. The list is built once and rebuilt only after
     * pendingNames is set back to null.
     */
    public final ArrayList<String> getJNames() {
        ArrayList<String> a;
        JobCreatedMessage j;
        if (pendingNames == null) {
            a = null;
            if (this.getKeyedValues().getValues() != null) {
                pendingNames = new ArrayList<>();
                for (int i = 0; i < this.getKeyedValues().getValues().size(); i++) {
                    j = this.getKeyedValues().getValues().elementAt(i);
                    // The type is trimmed before comparing, so a stored "J " still counts as a "J"
                    // job.
                    if (j.getType().trim().equals("J")) {
                        pendingNames.add(j.getName());
                    }
                }
                // The freshly built list is cloned as well, so even the first caller never holds
                // the cached list itself.
                a = (ArrayList<String>) pendingNames.clone();
            }
        } else {
            a = (ArrayList<String>) pendingNames.clone();
        }
        return a;
    }

    /**
     * Same lazy scheme as getJNames, for jobs of type "Q", cached in knownNames and reset when
     * quality checks are created, modified or deleted.
     */
    public final ArrayList<String> getQNames() {
        ArrayList<String> a;
        JobCreatedMessage j;
        if (knownNames == null) {
            a = null;
            if (this.getKeyedValues().getValues() != null) {
                knownNames = new ArrayList<>();
                for (int i = 0; i < this.getKeyedValues().getValues().size(); i++) {
                    j = this.getKeyedValues().getValues().elementAt(i);
                    if (j.getType().trim().equals("Q")) {
                        knownNames.add(j.getName());
                    }
                }
                a = (ArrayList<String>) knownNames.clone();
            }
        } else {
            a = (ArrayList<String>) knownNames.clone();
        }
        return a;
    }

    /**
     * user mes names method
     *
     * @return mes names
     */
    public final ArrayList<String> getNames() {
        // Passes unlockedOnly as false, so every process master name is kept, whatever its active
        // flag.
        return collectNames(false);
    }

    /**
     * Builds cachedNames from messageList once and returns clones afterwards. With unlockedOnly
     * true only masters whose active flag is "Y" are added; otherwise all are. The flag takes
     * effect only while the cache is built: later calls get that list whatever flag they pass,
     * until cachedNames is set back to null (on CLEAR_PROCESS_LIST, process changes and activation
     * replies).
     */
    public final ArrayList<String> collectNames(boolean unlockedOnly) {
        if (cachedNames == null) {
            if (messageList == null) {
                // null rather than an empty list tells callers that no process master has been
                // loaded yet.
                return null;
            }
            cachedNames = new ArrayList<>();
            ItemRecord m;
            for (int i = 0; i < messageList.size(); ++i) {
                m = messageList.elementAt(i);
                if (unlockedOnly && m.getActiveFlag().equals("Y")) {
                    cachedNames.add(m.getName());
                } else {
                    if (!unlockedOnly) {
                        cachedNames.add(m.getName());
                    }
                }
            }
        }
        return (ArrayList<String>) cachedNames.clone();
    }

    /**
     * Finds the job with id pK by a linear scan and returns the names of the machines in that
     * job's group. No loaded jobs or an unknown pK gives an empty list; machines not yet loaded
     * give null through getItemNames.
     */
    public final ArrayList<String> getItemsForKey(long pK) {
        ArrayList<String> a;
        a = new ArrayList<>();
        JobCreatedMessage j;
        if (this.getKeyedValues().getValues() != null) {
            for (int i = 0; i < this.getKeyedValues().getValues().size(); i++) {
                j = this.getKeyedValues().getValues().elementAt(i);
                if (j.getId() == pK) {
                    return this.getItemNames(j.getGroupId());
                }
            }
        }
        return a;
    }

    /**
     * Names of the machines of group bK; a bK of 0 selects every machine. Returns null, not an
     * empty list, when items has not been set. That lets callers tell "not loaded" apart from "no
     * matches".
     */
    public final ArrayList<String> getItemNames(long bK) {
        if (items != null) {
            ArrayList<String> a;
            a = new ArrayList<>();
            MachineRecord message;
            for (int i = 0; i < this.items.size(); ++i) {
                message = this.items.elementAt(i);
                if (bK == 0 || message.getGroupId() == bK) {
                    a.add(message.getName());
                }
            }
            return a;
        } else {
            return null;
        }
    }

    /**
     * An areaId of 0 always passes. Otherwise the job with that id passes only if one of its
     * details has a rate id found among the rates RateValidator returns for this area and pcId.
     */
    public final boolean hasPermission(long areaId, long pcId) {
        RateValidator rateLookup;

        // An area id of 0 means no job is chosen, which is always allowed.
        if (areaId == 0) {
            return true;
        }

        rateLookup = RateValidator.getInstance();
        // contains boxes ecRateId to a Long, so a rate matches only when findRates stores its ids
        // as Long elements that are equal by value.
        Vector jobRates = rateLookup.findRates(areaId, pcId);
        JobCreatedMessage j;
        // The job must be cached: for an unknown areaId findItem gives null and the details check
        // throws.
        j = findItem(areaId);
        if (j.getDetails() != null && j.getDetails().size() > 0) {
            for (int ii = 0; ii < j.getDetails().size(); ii++) {
                DetailRecord jobEcRate =
                        (DetailRecord) j.getDetails().elementAt(ii);
                long ecRateId = jobEcRate.getRateId();
                if (jobRates.contains(ecRateId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Ids 0 pass, and so does every job whose type is not exactly "J". A "J" job passes only when
     * one of its details has an access rule with the same process id whose pc id and item id are
     * each 0 (any) or equal to the arguments. Example: a rule (process 5, pc 0, item 9) lets
     * process 5 through for any pc, but only for item 9.
     */
    public final boolean hasAccess(long jobId, long processId, long pcId,
            long itemId) {

        if (jobId == 0) {
            return true;
        }
        JobCreatedMessage j;
        j = findItem(jobId);
        // The type is compared without trimming here, so only an exact "J" enters the rule check;
        // a padded "J " passes as a non-"J" job.
        if (j.getType().equals("J")) {
            if (j.getDetails() != null && j.getDetails().size() > 0) {
                for (int i = 0; i < j.getDetails().size(); i++) {
                    DetailRecord jobDetail = (DetailRecord) j.getDetails().elementAt(i);
                    // getAccessRules is read without a null check, so every detail of a "J" job
                    // must carry a rule vector, even an empty one.
                    for (int ii = 0; ii < jobDetail.getAccessRules().size(); ii++) {
                        AccessRule allowedAccess =
                                (AccessRule) jobDetail.getAccessRules().
                                        elementAt(
                                        ii);
                        if (allowedAccess.getProcessId() == processId
                                && (allowedAccess.getPcId() == 0 ? true
                                : allowedAccess.getPcId() == pcId)
                                && (allowedAccess.getItemId() == 0 ? true
                                : allowedAccess.getItemId() == itemId)
                                ) {
                            return true;
                        }
                    }
                }
            }
            return false;

        }
        return true;
    }

    /**
     * Whether the job may take the item of this type and style: every job but a "J" job may; a "J"
     * job may when one of its output lines has the item among its inputs (an input's type or style
     * of 0 takes any).
     */
    public final boolean isAllowedForJob(long jobId, long itemId, long typeId, long styleId) {
        // A jobId of 0 skips the lookup; an uncached id also gives null. In both cases the item is
        // allowed, like any non-"J" job.
        JobCreatedMessage job = jobId == 0 ? null : findItem(jobId);
        if (job == null || !job.getType().equals("J")) {
            return true;
        }
        // A job without details iterates an empty vector, so no input can match and the method
        // returns false.
        for (Object line : job.getDetails() != null ? job.getDetails() : new Vector()) {
            Vector inputs = ((DetailRecord) line).getInputRelations();
            for (int i = 0; inputs != null && i < inputs.size(); i++) {
                JobInputRelation input = (JobInputRelation) inputs.elementAt(i);
                // Example: an input (item 7, type 0, style 3) accepts item 7 in any type as long
                // as the style is 3; item 7 with style 4 is refused unless another input allows
                // it.
                if (input.getItemId() == itemId && (input.getTypeId() == 0 || input.getTypeId() == typeId)
                        && (input.getStyleId() == 0 || input.getStyleId() == styleId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Names of the jobs whose group id equals key, in cache order. The result is null when the job
     * map has no values and empty when no job matches.
     */
    public final ArrayList<String> getNamesByKey(long key) {
        ArrayList<String> names = null;
        JobCreatedMessage j;
        if (this.getKeyedValues().getValues() != null) {
            names = new ArrayList<>();
            for (int i = 0; i < this.getKeyedValues().getValues().size(); i++) {
                j = this.getKeyedValues().getValues().elementAt(i);
                if (j.getGroupId() == key) {
                    names.add(j.getName());
                }
            }
        }
        return names;
    }

    /**
     * For each process master, it takes the last of the master's jobs whose trimmed type is "J",
     * or its first job when none is. The master's name is added once when any detail of that job
     * has the given job id. Every branch below adds the same name, so pcId and processId do not
     * change the result. The contains checks keep each name unique.
     */
    public final ArrayList<String> findMatching(long jobId,
            long processId,
            long pcId) {

        ArrayList<String> messages;
        ItemRecord message;
        JobCreatedMessage j;
        messages = new ArrayList<>();

        j = null;
        // Needs loaded process masters; messageList is read without a null check.
        for (int im = 0; im < this.messageList.size(); im++) {
            message = this.messageList.elementAt(im);
            // walk the message's jobs from the end until one of type "J" is found
            for (int ji = message.getJobs().size() - 1; ji >= 0; ji--) {
                MessageJob messageJob = (MessageJob) message.getJobs().
                        elementAt(ji);
                // j is declared outside the master loop, so it starts each master with the job
                // chosen for the previous one until the inner loop assigns it.
                j = getItemById(messageJob.getJobId());
                if (j.getType().trim().equals("J")) {
                    break;
                }
            }
            if (j.getDetails() != null && j.getDetails().size() > 0) {
                for (int i = 0; i < j.getDetails().size(); i++) {
                    DetailRecord jobDetail = (DetailRecord) j.getDetails().elementAt(i);
                    if ((jobDetail.getJobId() == jobId)) {
                        if (jobDetail.getPcId() == pcId && jobDetail.getProcessId()
                                == processId
                                && !messages.contains((message.getName()))) {
                            messages.add((message.getName()));
                        } else if (jobDetail.getPcId() == pcId
                                && !messages.contains((message.getName()))) {
                            messages.add((message.getName()));
                        } else if (jobDetail.getProcessId() == processId
                                && !messages.contains((message.getName()))) {
                            messages.add((message.getName()));
                        } else {
                            if (!messages.contains((message.getName()))) {
                                messages.add((message.getName()));
                            }
                        }
                    }
                }
            }
        }
        return messages;
    }

    /**
     * The trimmed names of the groups that at least one cached job belongs to. A hashtable
     * collects them, so a group shared by several jobs appears once.
     */
    public final ArrayList<String> getGroupNames() {
        Hashtable<String, String> h = new Hashtable<>();
        ArrayList<String> a = new ArrayList<>();
        Vector<GroupRecord> groups = AppContext.getInstance().getGroupRecords();
        Vector<JobCreatedMessage> js = this.getKeyedValues().getValues();
        if (groups != null && js != null) {
            for (int j = 0; j < js.size(); j++) {
                JobCreatedMessage iJ = js.elementAt(j);
                if (iJ != null) {
                    for (int b = 0; b < groups.size(); b++) {
                        GroupRecord group = groups.elementAt(b);
                        if (group != null) {
                            if (iJ.getGroupId() == group.getId()) {
                                h.put(group.getName().trim(),
                                        (String) group.getName().trim());
                            }
                        }
                    }
                }
            }
        }
        // Hashtable key order is unspecified, so the returned order does not follow the group
        // list.
        Enumeration en = h.keys();
        String s = "";
        while (en.hasMoreElements()) {
            s = String.valueOf(en.nextElement());
            a.add(s);
        }
        return a;
    }

    /**
     * Gives module panels one title style: bold 14-point Tahoma in dark blue (RGB 0, 0, 102), with
     * default justification and position and the platform's default border.
     */
    public static Border createTitledBorder(String title) {
        return BorderFactory.createTitledBorder(null, title,
                TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION,
                new Font("Tahoma", Font.BOLD, 14),
                new Color(0, 0, 102));
    }

    /**
     * Read from the client context on each call; nothing is cached here.
     */
    public final Session getSession() {
        return AppContext.getInstance().getSession();
    }

    public static AppContext getClientInstance() {
        return AppContext.getInstance();
    }

    /**
     * The main frame, used as the parent of most messages shown by the handlers below.
     */
    public final Frame getFrame() {
        return AppContext.getInstance().getMainFrame();
    }

    /**
     * The IssueSlipFrame created with the hub; the handlers obtain their dialogs and windows from
     * it.
     */
    public final IssueSlipFrame getHelper() {
        return helper;
    }

    /**
     * Lazy singleton: the first call builds the hub and its IssueSlipFrame, and later calls return
     * the same object. There is no locking around the null check.
     */
    public static MessageHub getInstance() {
        if (instance == null) {
            instance = new MessageHub();
        }
        return instance;
    }

    /**
     * Role "A" marks an admin. equals is called on the role, so the context must hold a non-null
     * role.
     */
    public final boolean isAdmin() {
        return (AppContext.getInstance().getUserRole().equals("A"));
    }

    /**
     * Reuses the report component AppContext already holds for this key, or creates one with the
     * key as its report type. The response is set before open, so the panel is built from this
     * data. An empty key shows a message and opens nothing.
     */
    private void showReport(String rTypeStr, Message reportRequest) {
        String metaReportKey = rTypeStr;
        if (ArrayUtils.isNullOrEmpty(metaReportKey)) {
            Dialogs.showMessage(null,
                    "Report key not found");
            return;
        }
        AsuiReportPanelTopComponent reportPanel =
                (AsuiReportPanelTopComponent) (Object) AppContext.getInstance().
                getReportComponent(metaReportKey);
        if (reportPanel == null) {
            reportPanel = new AsuiReportPanelTopComponent();
            reportPanel.setReportType(metaReportKey);
        }
        reportPanel.setResponse(reportRequest);
        reportPanel.open();
        reportPanel.requestActive();
        reportPanel.setVisible(true);
    }

    /**
     * Returns false for other modules' messages, so the caller can offer them to another handler.
     * For a PRD message it returns true when a branch below recognises the type, else false. The
     * instanceof tests run in order, so a subtype must be tested before any supertype it extends.
     */
    public final boolean routeMessage(Message message) {
        // Module "PRD" only; getModuleName must not return null.
        if (!message.getModuleName().equals("PRD")) return false;
        if (message instanceof EcMessage) {
            final EcMessage msg = (EcMessage) message;
            String dialogTitle = null;
            // The key is trimmed before the switch, so padded keys still match. A key with no case
            // leaves the switch quietly, and the message still counts as handled.
            switch (msg.getReportKey().trim()) {
                case "IR":
                case "SS":
                case "QR":
                case "RTR":
                case "RR":
                case "CR":
                case "TR":
                case "DR":
                    // These eight register keys share the report type IssueRegisterReportClass,
                    // which createReport turns into an IssueRegisterReport. Unlike showReport, a
                    // new component is created every time instead of reusing one.
                    if (VectorUtils.isAnyEmpty(new Vector[]{msg.getRows()}))
                        Dialogs.showMessage(getFrame(), "There is no data to show.");
                    else {


                        AsuiReportPanelTopComponent tc = new AsuiReportPanelTopComponent();
                        tc.open();
                        tc.setReportType("IssueRegisterReportClass");
                        tc.setResponse(msg);
                        tc.requestActive();
                        tc.setVisible(true);

                    }
                    break;
                case "LJC_EC":
                    if (VectorUtils.isAnyEmpty(new Vector[]{msg.getRows()}))
                        Dialogs.showMessage(getFrame(), "There is no data to show.");
                    else {
                        // The shared table dialog is switched to "EC" mode before it receives the
                        // message, so it reads the rows in that mode.
                        ProductionTableDialog productionTableDialog = ProductionTableDialog.getInstance();
                        productionTableDialog.configureMode("EC");
                        productionTableDialog.onMessage(msg);
                    }
                    break;
                // All three consumption keys open the same Consumption Report view through
                // showReport, which reuses an existing one.
                case "OSI":
                case "OTI":
                case "OII":
                    if (VectorUtils.isAnyEmpty(new Vector[]{msg.getRows()}))
                        Dialogs.showMessage(getFrame(), "There is no data to show.");
                    else
                        showReport("Consumption Report", msg);
                    break;
                case "JRCR":
                    if (VectorUtils.isAnyEmpty(new Vector[]{msg.getRows()}))
                        Dialogs.showMessage(getFrame(), "There is no data to show.");
                    else
                        showReport("Job Rate Comparison Report", msg);
                    break;
                // The eight job rate keys share the Job Rate Input Report view.
                case "JRIS":
                case "JRTS":
                case "JRAS":
                case "JRSS":
                case "JRI":
                case "JRT":
                case "JRS":
                case "JRA":
                    if (VectorUtils.isAnyEmpty(new Vector[]{msg.getRows()}))
                        Dialogs.showMessage(getFrame(), "There is no data to show.");
                    else
                        showReport("Job Rate Input Report", msg);
                    break;
                case "LJC_ORDER_DETAIL":
                case "LJC_JOBRATE_DETAIL":
                case "LJC_DETAIL":



                    // A duplicate request shows the rows in a report dialog. Any other request
                    // goes to the job card detail printer, which is given the message's report key
                    // before printing. The rows are not checked for emptiness on this path.
                    if (msg.isDuplicateRequest()) {
                        ReportTableDialog dialog = null;
                        dialogTitle = "Print Job Card Details";
                        // The dialog is looked up by title and reused if it is this report's; other
                        // views (the wage views) carry the same title under their own name.
                        if ((dialog = (ReportTableDialog) getDialog(dialogTitle)) == null || !dialogTitle.equals(dialog.getName())) {
                            dialog = new ReportTableDialog();
                            dialog.setReportName(dialogTitle);
                        }
                        dialog.setResponse(msg);
                        dialog.setVisible(true);
                        dialog.setLocation(ComponentUtil.centerLocation(dialog.getSize()));
                    } else {
                        LotCardDetailPrinter lotCardDetailPrinter = new LotCardDetailPrinter();
                        lotCardDetailPrinter.setReportKey(msg.getReportKey());
                        lotCardDetailPrinter.print(msg);
                    }
                    break;
                case "LJC":
                    if (VectorUtils.isAnyEmpty(new Vector[]{msg.getRows()}))
                        Dialogs.showMessage(getFrame(), "There is no data to show.");
                    else {
                        LotCardPrinter lotCardPrinter = new LotCardPrinter();
                        lotCardPrinter.print(msg);
                    }
                    break;
                case "PODetails":
                    String title = "Purchase Order Report";
                    // Only the purchase order path turns the print button of an open Purchase
                    // Order Report back on before printing; the sale order and consumption keys
                    // print without that step.
                    final AsuiReportPanelTopComponent purchaseOrderTC = (AsuiReportPanelTopComponent) getClientInstance().getTopComponent(title);
                    if (purchaseOrderTC != null) {
                        purchaseOrderTC.getPanel().getPrintButton().setEnabled(true);
                    }
                    OrderDetailPrinter purchaseOrderDetailPrinter = new OrderDetailPrinter(msg);
                    purchaseOrderDetailPrinter.print();

                    break;
                case "SODetails":
                    OrderDetailPrinter saleOrderDetailPrinter = new OrderDetailPrinter(msg);
                    saleOrderDetailPrinter.print();
                    break;
                case "Consumption":
                    OrderDetailPrinter consumptionDetailPrinter = new OrderDetailPrinter(msg);
                    consumptionDetailPrinter.print();
                    break;
                case "PDCR":
                case "CS_Detail":
                    // getEntryWindow(true) creates the consumption dialog when needed. The request
                    // is set before the dialog is shown, so it opens with the data.
                    final ConsumptionReportDialog pdc = getHelper().getEntryWindow(true);
                    pdc.setRequest(msg);
                    pdc.setVisible(true);
                    pdc.setLocation(ComponentUtil.centerLocation(pdc.getSize()));
                    pdc.setTitle("Consumption Report:www.bookkeeper.example");
                    break;
                case "PDCR_JOBRATE":
                    final JobRateConsumpDialog pdcjob = getHelper().getSelectorWindow(true);
                    pdcjob.setResponse(msg);
                    pdcjob.setVisible(true);
                    pdcjob.setLocation(ComponentUtil.centerLocation(pdcjob.getSize()));
                    pdcjob.setTitle("Job Rate Report:www.bookkeeper.example");
                    break;
                case "PDCR_LOTNO":
                    // Reuses the local title declared in the PODetails case; cases of one switch
                    // share a scope, so the declaration made there is visible here.
                    title = "getCostSheetReport";
                    ReportTableDialog dialog;
                    if ((dialog = (ReportTableDialog) getDialog(title)) == null) {
                        dialog = new ReportTableDialog();
                        dialog.setReportName(title);
                    }
                    dialog.setResponse(msg);
                    dialog.setVisible(true);
                    dialog.setLocation(ComponentUtil.centerLocation(dialog.getSize()));
                    break;
                case "PB":
                    if (VectorUtils.isAnyEmpty(new Vector[]{msg.getRows()}))
                        Dialogs.showMessage(getFrame(), "There is no data to show.");
                    else
                        showReport("Production Balance", msg);
                    break;
                case "ES_DETAIL":
                    if (VectorUtils.isAnyEmpty(new Vector[]{msg.getRows()}))
                        Dialogs.showMessage(getFrame(), "There is no data to show.");
                    else
                        showReport("Expense Sheet Detail Report", msg);
                    break;
                case "ES":
                    if (VectorUtils.isAnyEmpty(new Vector[]{msg.getRows()}))
                        Dialogs.showMessage(getFrame(), "There is no data to show.");
                    else
                        showReport("Expense Sheet Report", msg);
                    break;
                case "RSD":
                    final ReportDialog dialog2;
                    (dialog2 = getHelper().getReportDialog(true)).setLocation(ComponentUtil.centerLocation(dialog2.getSize()));
                    // The rows are written into the dialog panel's field, and refresh redraws the
                    // panel from it before the dialog is shown.
                    dialog2.panel.rows = msg.getRows();
                    dialog2.panel.refresh();
                    dialog2.setVisible(true);
                    break;
                case "WA_INPUT":
                    if (VectorUtils.isAnyEmpty(new Vector[]{msg.getRows()})) {
                        // An empty worker input summary also clears the WA_INPUT entry of
                        // BatchSlipCache before the no-data message.
                        BatchSlipCache.getInstance().reset("WA_INPUT");
                        Dialogs.showMessage(getFrame(), "There is no data to show.");
                    } else {
                        WorkerInputSummaryPrinter workerInputSummaryPrinter = new WorkerInputSummaryPrinter();
                        workerInputSummaryPrinter.load(msg);
                        workerInputSummaryPrinter.print();
                    }
                    break;
                case "CS":
                    if (VectorUtils.isAnyEmpty(new Vector[]{msg.getRows()})) {
                        Dialogs.showMessage(getFrame(), "There is no data to show.");
                    } else {

                        // Runs later on the event thread. An open cost valuation view only gets
                        // the new response; a closed one is filled first, then opened and focused.
                        SwingUtilities.invokeLater(() -> {
                            ProductionCostValuationTopComponent costValuationTopComponent = ProductionCostValuationTopComponent.findInstance();
                            if (!costValuationTopComponent.isOpened()) {

                                costValuationTopComponent.setResponse(msg);
                                costValuationTopComponent.open();
                                costValuationTopComponent.requestActive();
                            } else {
                                costValuationTopComponent.setResponse(msg);
                            }
                        });
                    }
                    break;
                case "WOD":




                    if (VectorUtils.isAnyEmpty(new Vector[]{msg.getRows()})) {
                        Dialogs.showMessage(getFrame(), "There is no data to show.");
                    } else {

                        // Same pattern as the cost valuation case, for the work order detail view.
                        SwingUtilities.invokeLater(() -> {
                            Work_Order_Detail_TopComponent workOrderDetailTopComponent = Work_Order_Detail_TopComponent.findInstance();
                            if (!workOrderDetailTopComponent.isOpened()) {

                                workOrderDetailTopComponent.setResponse(msg);
                                workOrderDetailTopComponent.open();
                                workOrderDetailTopComponent.requestActive();
                            } else {
                                workOrderDetailTopComponent.setResponse(msg);
                            }
                        });
                    }
                    break;
                case "Transfer_Slip":
                    if (VectorUtils.isAnyEmpty(new Vector[]{msg.getRows()}))
                        Dialogs.showMessage(getFrame(), "There is no data to show.");
                    else {
                        showReport("Transfer Slip Report", msg);
                    }
                    break;
                case "WOPRD": {

                    // Only an open issue slip window takes the work order details by process
                    // batch; when it is closed the reply is dropped.
                    IssueSlipTopComponent issueSlipTopComponent = IssueSlipTopComponent.findInstance();
                    if (issueSlipTopComponent.isOpened()) {
                        issueSlipTopComponent.setWODetailByProcessBatch(msg);
                    }
                }
                break;
                case "WODetails": {
                    Work_Order_Detail_TopComponent workOrderDetailTopComponent = Work_Order_Detail_TopComponent.findInstance();

                    // With rows, only an open detail view takes them. With an empty row set the
                    // no-data message shows and the detail view's print button is enabled again.
                    if(!msg.getRows().isEmpty()) {

                        if (workOrderDetailTopComponent.isOpened()) {
                            workOrderDetailTopComponent.setDetailResponse(msg);
                        }

                    }else{
                        Dialogs.showMessage(getFrame(), "There is no data to show.");
                        workOrderDetailTopComponent.EnablePrintButton(true);
                    }
                }
                break;
                case "WA":
                    if (VectorUtils.isAnyEmpty(new Vector[]{msg.getRows()}))
                        Dialogs.showMessage(getFrame(), "There is no data to show.");
                    else
                        showReport("Worker Account Report", msg);
                    break;
            }
            // Every EcMessage counts as handled, including keys no case lists.
            return true;
        }
        // Only some branches below return early. Every other ReportRequest goes on to the second
        // if chain starting at BR_ALL, then returns true.
        if (message instanceof ReportRequest) {
            String noDataMsgTitle = "There is no data to show";
            final ReportRequest msgg = (ReportRequest) message;
            if (msgg.getReportKey() != null && msgg.getReportKey().trim().equals("UNCLEAR_STOCK")) {
                if (VectorUtils.isAnyEmpty(new Vector[]{msgg.getRows()}))
                    Dialogs.showMessage(getFrame(), noDataMsgTitle);
                else
                    showReport("Unclear Stock Report", msgg);
                return true;
            } else if (msgg.getReportKey() != null && msgg.getReportKey().trim().equals("CLEAR_PROCESS_LIST")) {
                // Setting cachedNames to null makes the next collectNames call rebuild the process
                // name list from messageList.
                cachedNames = null;
            } else if(msgg.getReportKey().trim().equals("Tabular_Report_Job_Rate_Wise")){
                if (VectorUtils.isAnyEmpty(new Vector[]{msgg.getRows()}))
                    Dialogs.showMessage(getFrame(), noDataMsgTitle);
                else
                    showReport("Tabular Report Job Rate Wise", msgg);
                return true;
            } else if (ArrayUtils.toText(msgg.getReportKey()).equals("PRD_MANAGER_LOT_INFO")) {
                if (msgg.getRows() == null || msgg.getRows().isEmpty())
                    return true;
                Vector lotInfoList = msgg.getRows();
                // Each report replaces namesById with a fresh map, so names from an earlier report
                // are dropped. Every row must be a TypeMessage.
                namesById = new ConcurrentHashMap<>();
                lotInfoList.forEach((lotInfo) -> {
                    addNamesFromMessage((TypeMessage) lotInfo);
                });
            } else if (msgg.getReportKey() != null && msgg.getReportKey().trim().equals("GET_DATE_LOT_TRACK")) {
                if (msgg.getRows() == null || msgg.getRows().isEmpty()) {
                    Dialogs.showMessage(getFrame(), "There is no data to show");
                    return true;
                }
                AsuiReportPanelTopComponent clearNodeTopComponent = (AsuiReportPanelTopComponent) getClientInstance()
                        .getTopComponent("Date Wise Lot Track");
                if (clearNodeTopComponent == null) {
                    clearNodeTopComponent = new AsuiReportPanelTopComponent();
                    clearNodeTopComponent.setReportType("Date Wise Lot Track");
                }
                clearNodeTopComponent.setResponse(msgg);
                clearNodeTopComponent.open();
                clearNodeTopComponent.requestActive();
                clearNodeTopComponent.setVisible(true);
                return true;
            } else if (msgg.getReportKey() != null && msgg.getReportKey().equals("IN_OUT_REPORT")) {
                AsuiReportPanelTopComponent preivewCardTableTopComponent = (AsuiReportPanelTopComponent)
                        findTopComponent("In Out Report");
                if (preivewCardTableTopComponent == null) {
                    preivewCardTableTopComponent = new AsuiReportPanelTopComponent();
                    preivewCardTableTopComponent.setReportType("In Out Report");
                }
                preivewCardTableTopComponent.setResponse(msgg);
                preivewCardTableTopComponent.open();
                preivewCardTableTopComponent.requestActive();
                preivewCardTableTopComponent.setVisible(true);
            } else if (msgg.getReportKey() != null && msgg.getReportKey().equals("IP_DASHBOARD")) {
                // nothing to open for dashboard data
            } else if (msgg.getReportKey() != null && (msgg.getReportKey().trim().equals("ITSRemarks_Wise_Consolidate") || msgg.getReportKey().trim().equals("ITStyle_Wise_Consolidate"))) {
                if (msgg.getRows() == null || msgg.getRows().isEmpty()) {
                    com.as.client.asui.common.Dialogs.showMessage(getFrame(), "There is no data to show");
                    return true;
                }
                AsuiReportPanelTopComponent ItemTypeStyleRemarkWiseTop = (AsuiReportPanelTopComponent) findTopComponent("Item Type Style Remark Wise Consolidate Report");
                if (ItemTypeStyleRemarkWiseTop == null) {
                    ItemTypeStyleRemarkWiseTop = new AsuiReportPanelTopComponent();
                    ItemTypeStyleRemarkWiseTop.setReportType("Item Type Style Remark Wise Consolidate Report");
                }
                ItemTypeStyleRemarkWiseTop.setResponse(msgg);
                ItemTypeStyleRemarkWiseTop.open();
                ItemTypeStyleRemarkWiseTop.requestActive();
                ItemTypeStyleRemarkWiseTop.setVisible(true);
            } else if (msgg.getReportKey() != null && msgg.getReportKey().trim().equals("ITWise_Consolidate")) {
                if (msgg.getRows() == null || msgg.getRows().isEmpty()) {
                    com.as.client.asui.common.Dialogs.showMessage(getFrame(), "There is no data to show");
                    return true;
                }
                AsuiReportPanelTopComponent ItemTypeWiseConsolidate = (AsuiReportPanelTopComponent) findTopComponent("Item Type Wise Consolidate Report");
                if (ItemTypeWiseConsolidate == null) {
                    ItemTypeWiseConsolidate = new AsuiReportPanelTopComponent();
                    ItemTypeWiseConsolidate.setReportType("Item Type Wise Consolidate Report");
                }
                ItemTypeWiseConsolidate.setResponse(msgg);
                ItemTypeWiseConsolidate.open();
                ItemTypeWiseConsolidate.requestActive();
                ItemTypeWiseConsolidate.setVisible(true);
            } else if (msgg.getReportKey() != null && msgg.getReportKey().trim().equals("DLITSWise_Consolidate")) {
                if (msgg.getRows() == null || msgg.getRows().isEmpty()) {
                    com.as.client.asui.common.Dialogs.showMessage(getFrame(), "There is no data to show");
                    return true;
                }
                AsuiReportPanelTopComponent Item_Type_Style_Remark_Date_Lot_Wise_Consolidate = (AsuiReportPanelTopComponent) findTopComponent("Item Type Style Remark date lot Wise Consolidate Report");
                if (Item_Type_Style_Remark_Date_Lot_Wise_Consolidate == null) {
                    Item_Type_Style_Remark_Date_Lot_Wise_Consolidate = new AsuiReportPanelTopComponent();
                    Item_Type_Style_Remark_Date_Lot_Wise_Consolidate.setReportType("Item Type Style Remark date lot Wise Consolidate Report");
                }
                Item_Type_Style_Remark_Date_Lot_Wise_Consolidate.setResponse(msgg);
                Item_Type_Style_Remark_Date_Lot_Wise_Consolidate.open();
                Item_Type_Style_Remark_Date_Lot_Wise_Consolidate.requestActive();
                Item_Type_Style_Remark_Date_Lot_Wise_Consolidate.setVisible(true);
            } else if (msgg.getReportKey() != null && (msgg.getReportKey().trim().equals("AutoQualitySlip") || msgg.getReportKey().trim().equals("AutoQualitySlip_lot"))) {
                // Both auto quality keys go to the same window. It is opened first when closed,
                // then given the response and focused.
                final AutoQualitySlipTopComponent autoQualitySlipTopComponent = AutoQualitySlipTopComponent.findInstance();
                if (!autoQualitySlipTopComponent.isOpened()) {
                    autoQualitySlipTopComponent.open();
                }
                autoQualitySlipTopComponent.setResponse(msgg);
                autoQualitySlipTopComponent.requestActive();
            } else if (msgg.getReportKey() != null && (msgg.getReportKey().trim().equals("AutoReturnSlip") || msgg.getReportKey().trim().equals("AutoWorkerReturn"))) {
                final AutoReturnSlipTopComponent autoReturnSlipTopComponent = AutoReturnSlipTopComponent.findInstance();
                if (!autoReturnSlipTopComponent.isOpened()) {
                    autoReturnSlipTopComponent.open();
                }
                autoReturnSlipTopComponent.setResponse(msgg);
                autoReturnSlipTopComponent.requestActive();
            } else if (msgg.getReportKey() != null && msgg.getReportKey().trim().equals("PRD_BARCODE")) {
                // PRD_BARCODE and PURCHASE_ITEM_SLIP both end in the issue slip window, opened
                // when needed and given the whole response.
                final IssueSlipTopComponent issueSlipTopComponent = IssueSlipTopComponent.findInstance();
                if (!issueSlipTopComponent.isOpened()) {
                    issueSlipTopComponent.open();
                }
                issueSlipTopComponent.setResponse(msgg);
                issueSlipTopComponent.requestActive();
            } else if (msgg.getReportKey() != null && msgg.getReportKey().trim().equals("PURCHASE_ITEM_SLIP")) {
                final IssueSlipTopComponent issueSlipTopComponent = IssueSlipTopComponent.findInstance();
                if (!issueSlipTopComponent.isOpened()) {
                    issueSlipTopComponent.open();
                }
                issueSlipTopComponent.setResponse(msgg);
                issueSlipTopComponent.requestActive();
            } else if (msgg.getReportKey() != null && msgg.getReportKey().trim().equals("TWRDetails")) {
                if (msgg.getRows() == null || msgg.getRows().isEmpty()) {
                    com.as.client.asui.common.Dialogs.showMessage(getFrame(), "There is no data to show");
                    return true;
                }
                AsuiReportPanelTopComponent clearNodeTopComponent = (AsuiReportPanelTopComponent) getClientInstance().getTopComponent("Disallow Report");
                if (clearNodeTopComponent == null) {
                    clearNodeTopComponent = new AsuiReportPanelTopComponent();
                    clearNodeTopComponent.setReportType("Disallow Report");
                }
                clearNodeTopComponent.setResponse(msgg);
                clearNodeTopComponent.open();
                clearNodeTopComponent.requestActive();
                clearNodeTopComponent.setVisible(true);
                return true;
            } else if (msgg.getReportKey() != null && msgg.getReportKey().trim().equals("TWRDetails_DISALLOW")) {
                if (msgg.getRows() == null || msgg.getRows().isEmpty()) {
                    com.as.client.asui.common.Dialogs.showMessage(getFrame(), "There is no data to show");
                    return true;
                }
                AsuiReportPanelTopComponent clearNodeTopComponent = (AsuiReportPanelTopComponent) getClientInstance().getTopComponent("Disallow Details");
                if (clearNodeTopComponent == null) {
                    clearNodeTopComponent = new AsuiReportPanelTopComponent();
                    clearNodeTopComponent.setReportType("Disallow Details");
                }
                clearNodeTopComponent.setResponse(msgg);
                clearNodeTopComponent.open();
                clearNodeTopComponent.requestActive();
                clearNodeTopComponent.setVisible(true);
                return true;
            } else if (msgg.getReportKey().trim().equals("BM") || msgg.getReportKey().trim().equals("WMR") || msgg.getReportKey().trim().equals("LJC_ORDER_LOT") || msgg.getReportKey().trim().equals("BM_TRACK")) {

                if (!msgg.getRows().isEmpty()) {
                    AsuiReportPanelTopComponent batchMatTC;
                    batchMatTC = (AsuiReportPanelTopComponent)
                            getClientInstance().getTopComponent("Batch Material Report");
                    if(batchMatTC == null){
                        batchMatTC = new AsuiReportPanelTopComponent();
                        batchMatTC.setReportType("Batch Material Report");
                    }

                    batchMatTC.setResponse(msgg);
                    batchMatTC.open();
                    batchMatTC.requestActive();
                    batchMatTC.setVisible(true);

                } else {
                    com.as.client.asui.common.Dialogs.showMessage(getFrame(), "There is no data to show");
                }
            } else if (msgg.getReportKey().trim().equals("BPR")) {

                if (!msgg.getRows().isEmpty()) {
                    AsuiReportPanelTopComponent batchPositionTC;
                    batchPositionTC = (AsuiReportPanelTopComponent)
                            getClientInstance().getTopComponent("Batch Position Report");
                    if(batchPositionTC == null) {
                        batchPositionTC = new AsuiReportPanelTopComponent();
                        batchPositionTC.setReportType("Batch Position Report");
                    }

                    batchPositionTC.setResponse(msgg);
                    batchPositionTC.open();
                    batchPositionTC.requestActive();
                    batchPositionTC.setVisible(true);

                } else {
                    com.as.client.asui.common.Dialogs.showMessage(getFrame(), "There is no data to show");
                }
            } else if (msgg.getReportKey().trim().equals("WMT")) {

                if (!msgg.getRows().isEmpty()) {
                    AsuiReportPanelTopComponent wmt = (AsuiReportPanelTopComponent) getClientInstance().getTopComponent("Worker Material Tracking");
                    if(wmt == null){
                        wmt = new AsuiReportPanelTopComponent();
                        wmt.setReportType("Worker Material Tracking");
                    }

                    wmt.setResponse(msgg);
                    wmt.open();
                    wmt.requestActive();
                    wmt.setVisible(true);
                    return true;

                } else {
                    com.as.client.asui.common.Dialogs.showMessage(getFrame(), "There is no data to show");
                }
            } else if (msgg.getReportKey().trim().equals("IssueSlip")) {



                if (!msgg.getRows().isEmpty()) {
                    final IssueSlipTopComponent issueSlipTopComponent = IssueSlipTopComponent.findInstance();
                    if (issueSlipTopComponent.isOpened()) {
                        // Only an open issue slip window receives the rows as adjusted batch
                        // items; a closed one drops them.
                        issueSlipTopComponent.setAdjustBatchitems(msgg.getRows());
                    }
                } else {
                    Dialogs.showMessage(getFrame(), "There is no data to show");
                }
            } else if (msgg.getReportKey().trim().equals("TWR")) {



                if (!msgg.getRows().isEmpty()) {
                    AsuiReportPanelTopComponent twrDictionary = (AsuiReportPanelTopComponent) getClientInstance().getTopComponent("Wages Register");
                    if(twrDictionary == null){
                        twrDictionary = new AsuiReportPanelTopComponent();
                        twrDictionary.setReportType("Wages Register");
                    }

                    twrDictionary.setResponse(msgg);
                    twrDictionary.open();
                    twrDictionary.requestActive();
                    twrDictionary.setVisible(true);

                } else {
                    com.as.client.asui.common.Dialogs.showMessage(getFrame(), "There is no data to show");
                }
            } else if (msgg.getReportKey().trim().equals("TWR_TAX_DETAIL")) {



                if (!msgg.getRows().isEmpty()) {
                    AsuiReportPanelTopComponent twrDictionaryWithTaxDetail = (AsuiReportPanelTopComponent) getClientInstance().getTopComponent("Wages Register With Tax Detail");
                    if(twrDictionaryWithTaxDetail == null){
                        twrDictionaryWithTaxDetail = new AsuiReportPanelTopComponent();
                        twrDictionaryWithTaxDetail.setReportType("Wages Register With Tax Detail");
                    }

                    twrDictionaryWithTaxDetail.setResponse(msgg);
                    twrDictionaryWithTaxDetail.open();
                    twrDictionaryWithTaxDetail.requestActive();
                    twrDictionaryWithTaxDetail.setVisible(true);

                } else {
                    com.as.client.asui.common.Dialogs.showMessage(getFrame(), "There is no data to show");
                }
            } else if (msgg.getReportKey().trim().equals("W")) {
                // The first row is stamped with the message key and from date before the whole row
                // set is printed. With no rows nothing prints and no message shows.
                com.as.productionprint.WorkRegisterPrinter workRegisterPrinter = new com.as.productionprint.WorkRegisterPrinter();
                workRegisterPrinter.setReportKey("W");
                Vector v = msgg.getRows();
                if (v.size() > 0) {
                    WorkRegisterEntry obj = (WorkRegisterEntry) v.elementAt(0);
                    obj.setMsg_key(msgg.getMsg_key());
                    obj.setMessageInTime(msgg.getFromDate());
                    workRegisterPrinter.print(null, null, v);
                }
            } else if (msgg.getReportKey().trim().equals("JWR") || msgg.getReportKey().trim().equals("PV")) {

                if (!msgg.getRows().isEmpty()) {
                    AsuiReportPanelTopComponent jwrTC = (AsuiReportPanelTopComponent) getClientInstance().getTopComponent("Job Wages Register");
                    if(jwrTC == null){
                        jwrTC = new AsuiReportPanelTopComponent();
                        jwrTC.setReportType("Job Wages Register");
                    }

                    jwrTC.setResponse(msgg);
                    jwrTC.open();
                    jwrTC.requestActive();
                    jwrTC.setVisible(true);
                    return true;

                } else {
                    Dialogs.showMessage(getFrame(), "There is no data to show");
                }
            } else if (msgg.getReportKey().trim().equals("BR") || msgg.getReportKey().trim().equals("BRP") || msgg.getReportKey().trim().equals("BR_DEL_MODE")) {



                // The batch register view gets key, rows, filter, interest flag, dates and
                // department and lot ids before open, so it builds its table from this request.
                if (!msgg.getRows().isEmpty()) {
                    final BatchRegisterTopComponent batchRegisterTopComponent = BatchRegisterTopComponent.findInstance();
                    batchRegisterTopComponent.setKey(msgg.getReportKey().trim());
                    batchRegisterTopComponent.setTableInfo(msgg.getRows());
                    batchRegisterTopComponent.setFilter(msgg.getFilter());
                    batchRegisterTopComponent.setIncInterest(msgg.getIncInterest());
                    batchRegisterTopComponent.setFromToDate(msgg.getFromDate(), msgg.getToDate());
                    batchRegisterTopComponent.setdepIdLotId(msgg);
                    batchRegisterTopComponent.open();
                    batchRegisterTopComponent.requestActive();
                } else {
                    Dialogs.showMessage(getFrame(), "There is no data to show");
                }
            }
            // Second if chain, tested for every ReportRequest that did not return above. None of
            // its keys appears in the first chain, so no report is handled twice.
            if (msgg.getReportKey().trim().equals("BR_ALL")) {



                if (!msgg.getRows().isEmpty()) {
                    AsuiReportPanelTopComponent batchAuditTC = (AsuiReportPanelTopComponent) getClientInstance().getTopComponent("Batch Audit Report");
                    if(batchAuditTC == null){
                        batchAuditTC = new AsuiReportPanelTopComponent();
                        batchAuditTC.setReportType("Batch Audit Report");
                    }

                    batchAuditTC.setResponse(msgg);
                    batchAuditTC.open();
                    batchAuditTC.requestActive();
                    batchAuditTC.setVisible(true);

                } else {
                    Dialogs.showMessage(getFrame(), "There is no data to show");
                }
            } else if (msgg.getReportKey().trim().equals("DWPW") || msgg.getReportKey().trim().equals("DWPWR") ||
                    msgg.getReportKey().trim().equals("WAGES_SOA") || msgg.getReportKey().trim().equals("DISALLOW_SOA") ||
                    msgg.getReportKey().trim().equals("DWPWSD")) {
                // With rows and an old name other than "Work", a dialog named by the report key is
                // reused or created. Example: DWPW with rows and a null old name opens the DWPW
                // dialog. Old name "Work" goes to the layout printer instead, even with rows.
                if (!msgg.getRows().isEmpty() && (msgg.getOldName() == null || !msgg.getOldName().equals("Work"))) {
                    ReportTableDialog dictionary = (ReportTableDialog) getDialog(msgg.getReportKey());
                    if (dictionary == null) {
                        dictionary = new ReportTableDialog();
                        dictionary.setReportName(msgg.getReportKey());
                    }
                    dictionary.setResponse(msgg);
                    dictionary.setTitle("Production Detail");
                    ComponentUtil.prepare(dictionary);
                    dictionary.setLocation(ComponentUtil.centerLocation(dictionary.getSize()));
                    dictionary.setVisible(true);



                } else {
                    if (msgg.getOldName() != null && msgg.getOldName().equals("Work")) {
                        // Building the layout printer with the request is the whole step; no
                        // method is called on it afterwards.
                        com.as.productionprint.WorkLayoutPrinter layout = new com.as.productionprint.WorkLayoutPrinter(msgg);
                    } else
                        Dialogs.showMessage(getFrame(), "There is no data to show");
                }


            } else if (msgg.getReportKey().trim().equals("DWPW_ALL") || msgg.getReportKey().trim().equals("DWPW_ALL_NOT_GENERATED") ||
                    msgg.getReportKey().trim().equals("DWPW_ALL_BAL") || msgg.getReportKey().trim().equals("DWPW_ITS_ALL") || msgg.getReportKey().trim().equals("DWPW_ITS_ALL_NOT_GENERATED")
                    || msgg.getReportKey().trim().equals("DWPW_IT_ALL")) {



                // These keys never open a view. With rows and old name "Work" they go to the
                // layout printer; otherwise the no-data message shows.
                if (msgg.getRows() == null || msgg.getRows().isEmpty()) {
                    com.as.client.asui.common.Dialogs.showMessage(getFrame(), "There is no data to show");
                } else {
                    if ("Work".equals(msgg.getOldName())) {
                        com.as.productionprint.WorkLayoutPrinter layout = new com.as.productionprint.WorkLayoutPrinter(msgg);
                    } else
                        Dialogs.showMessage(getFrame(), "There is no data to show");
                }


            } else if (msgg.getReportKey().trim().equals("OB")) {
                if (!msgg.getRows().isEmpty()) {
                    AsuiReportPanelTopComponent clearNodeTopComponent = (AsuiReportPanelTopComponent) getClientInstance().getTopComponent("Order Slip Detail");
                    if(clearNodeTopComponent == null){
                        clearNodeTopComponent = new AsuiReportPanelTopComponent();
                        clearNodeTopComponent.setReportType("Order Slip Detail");
                    }

                    clearNodeTopComponent.setResponse(msgg);
                    clearNodeTopComponent.open();
                    clearNodeTopComponent.requestActive();
                    clearNodeTopComponent.setVisible(true);

                } else {
                    com.as.client.asui.common.Dialogs.showMessage(getFrame(), "There is no data to show");
                }
            } else if (msgg.getReportKey().trim().equals("R")) {
                // The receipt order dialog is created when needed and given the rows before it is
                // titled, centred and shown.
                if (!msgg.getRows().isEmpty()) {
                    final ReceiptOrderDialog receiptReportDialog;
                    (receiptReportDialog = getHelper().getReceiptOrderDialog(true)).setDetails(msgg.getRows());
                    receiptReportDialog.setTitle("Order Receipt");
                    receiptReportDialog.setLocation(ComponentUtil.centerLocation(receiptReportDialog.getSize()));
                    receiptReportDialog.setVisible(true);
                } else {
                    com.as.client.asui.common.Dialogs.showMessage(getFrame(), "There is no data to show");
                }
            } else if (msgg.getReportKey().trim().equals("WP")) {
                if (!msgg.getRows().isEmpty()) {
                    AsuiReportPanelTopComponent wpTC = (AsuiReportPanelTopComponent)
                            getClientInstance().getTopComponent("Work Production");
                    if(wpTC == null){
                        wpTC = new AsuiReportPanelTopComponent();
                        wpTC.setReportType("Work Production");
                    }

                    wpTC.setResponse(msgg);
                    wpTC.open();
                    wpTC.requestActive();
                    wpTC.setVisible(true);

                } else {
                    com.as.client.asui.common.Dialogs.showMessage(getFrame(), "There is no data to show");
                }
            } else if (msgg.getReportKey().trim().equals("IP")) {
                if (msgg.getRows() != null && !msgg.getRows().isEmpty()) {
                    AsuiReportPanelTopComponent itemInProduction = (AsuiReportPanelTopComponent) getClientInstance().getTopComponent("Item In Production Report");
                    if(itemInProduction == null){
                        itemInProduction = new AsuiReportPanelTopComponent();
                        itemInProduction.setReportType("Item In Production Report");
                    }

                    itemInProduction.setResponse(msgg);
                    itemInProduction.open();
                    itemInProduction.requestActive();
                    itemInProduction.setVisible(true);

                } else {
                    com.as.client.asui.common.Dialogs.showMessage(getFrame(), "There is no data to show");
                }
            } else if (msgg.getReportKey().trim().equals("LSR")) {



                if (msgg.getRows() != null && !msgg.getRows().isEmpty()) {
                    AsuiReportPanelTopComponent lotSoldTC = (AsuiReportPanelTopComponent) getClientInstance().getTopComponent("Lot Sold Report");
                    if(lotSoldTC == null){
                        lotSoldTC = new AsuiReportPanelTopComponent();
                        lotSoldTC.setReportType("Lot Sold Report");
                    }

                    lotSoldTC.setResponse(msgg);
                    lotSoldTC.open();
                    lotSoldTC.requestActive();
                    lotSoldTC.setVisible(true);

                } else {
                    Dialogs.showMessage(getFrame(), "There is no data to show");
                }
            } else if (msgg.getReportKey().trim().equals("BR_DETAIL")) {
                if (msgg.getRows() != null && !msgg.getRows().isEmpty()) {
                    RateValidator.getInstance();
                    RateValidator.showBatchDetail(msgg.getRows());
                }
            } else if (msgg.getReportKey().trim().equals("BR_DETAIL_DISALLOW")) {
                if (msgg.getRows() != null && !msgg.getRows().isEmpty()) {
                    RateValidator.getInstance();
                    RateValidator.showDisallowDetail(msgg.getRows());
                }
            } else if (msgg.getReportKey() != null && (msgg.getReportKey().trim().equals("SO_Detail") || msgg.getReportKey().trim().equals("SO_Detail_Multi"))) {
                // Only the client that sent the sale order request acts on the reply; the other
                // clients ignore it.
                if (msgg.isOriginalClient()) {
                    if (msgg.getReportKey().trim().equals("SO_Detail")) {
                        BatchReportController saleOrderDetailHandler = BatchReportController.getInstance();
                        saleOrderDetailHandler.onMessage(msgg);
                    } else if (msgg.getReportKey().trim().equals("SO_Detail_Multi")) {
                        SaleOrderMultiHandler saleOrderMultiHandler = helper.getFilterWindow(false);
                        saleOrderMultiHandler.handleMessage(msgg);
                    }
                }
            } else if (msgg.getReportKey() != null && msgg.getReportKey().trim().equals("PRD_COMPOSITION")) {
                if (msgg.isOriginalClient()) {



                    // Response 940 fills an open issue slip window. Response 939 warns that the
                    // stock of the named item is not available and adds any fail message. Other
                    // ids do nothing.
                    if (msgg.getResponse_id() == 940) {
                        final IssueSlipTopComponent issueSlipTopComponent = IssueSlipTopComponent.findInstance();
                        if (issueSlipTopComponent.isOpened()) {
                            issueSlipTopComponent.setResponse(msgg);
                        }
                    } else if (msgg.getResponse_id() == 939) {
                        StringBuilder errorMsg = new StringBuilder("Required Stock of ");
                        // The item name is resolved from item, type and style ids together.
                        String itemName = getSession().getItemName(msgg.getItemId(), msgg.getTypeId(), msgg.getStyleId());
                        errorMsg.append(itemName).append(" is not available. \n");
                        String m = errorMsg.toString();
                        m += msgg.getFailMessage() != null ? msgg.getFailMessage() : "";
                        Dialogs.showWarning(getFrame(), m);
                    }



                }
            } else if (msgg.getReportKey() != null && msgg.getReportKey().trim().equals("UMR")) {
                if (msgg.isOriginalClient()) {
                    if (msgg.getRows() != null && !msgg.getRows().isEmpty()) {
                        UnclearStockDetailPrinter unclearStockDetailPrinter = new UnclearStockDetailPrinter(msgg);
                        unclearStockDetailPrinter.print();

                    } else {
                        String m = "There is no data to show. \n";
                        m += msgg.getFailMessage() != null ? msgg.getFailMessage() : "";
                        Dialogs.showWarning(getFrame(), m);
                    }
                }
            } else if (msgg.getReportKey().trim().equals("GET_WORK_ORDER_REP")) {
                if (msgg.getRows() != null && !msgg.getRows().isEmpty()) {
                    AsuiReportPanelTopComponent lotSoldTC = (AsuiReportPanelTopComponent) getClientInstance().getTopComponent("Work Order Report");
                    if(lotSoldTC == null){
                        lotSoldTC = new AsuiReportPanelTopComponent();
                        lotSoldTC.setReportType("Work Order Report");
                    }

                    lotSoldTC.setResponse(msgg);
                    lotSoldTC.open();
                    lotSoldTC.requestActive();
                    lotSoldTC.setVisible(true);

                } else {
                    com.as.client.asui.common.Dialogs.showMessage(getFrame(), "There is no data to show");
                }
            } else if (msgg.getReportKey().trim().equals("WORKORDER_ISSUE") || msgg.getReportKey().trim().equals("WORKORDER_ISSUE_LIFO") || msgg.getReportKey().trim().equals("WORKORDER_ISSUE_FIFO")) {

                // The three work order issue keys share one dialog, found by title and reused when
                // present.
                String title = "Work Order Issue Report";
                ReportTableDialog dialog;
                if ((dialog = (ReportTableDialog) getDialog(title)) == null) {
                    dialog = new ReportTableDialog();
                    dialog.setReportName(title);
                }
                dialog.setResponse(msgg);
                dialog.setVisible(true);
                dialog.setLocation(ComponentUtil.centerLocation(dialog.getSize()));


            }


            return true;

        }
        // Handled by the WorkOrderResponse overload of handleWorkOrderResponse, which only shows
        // dialogs.
        if (message instanceof WorkOrderResponse) {
            final WorkOrderResponse msg = (WorkOrderResponse) message;
            this.handleWorkOrderResponse((WorkOrderResponse) msg);
            return true;
        }

        // MaterialClearRequest, WorkOrderResponseMessage and CompositionResponse all go to overloads of
        // handleResponse, chosen by the static type of the cast.
        if (message instanceof MaterialClearRequest) {
            this.handleResponse((MaterialClearRequest) message);
            return true;
        }

        // The handler updates the cache first; refreshMasterLists then redraws the open master
        // lists from it. The same pairing follows each master change below.
        if (message instanceof ProcessDeleteMessage) {
            this.handleProcessDeleted((ProcessDeleteMessage) message);
            this.refreshMasterLists();
            return true;
        }

        if (message instanceof LotInfoListMessage) {
            this.handleSlipOpen((LotInfoListMessage) message);
            return true;
        }
        if (message instanceof WorkerDeleteMessage) {
            this.handleWorkerDeleted((WorkerDeleteMessage) message);
            this.refreshMasterLists();
            return true;
        }
        if (message instanceof LineItemDeleteMessage) {
            this.handleLineItemDeleted((LineItemDeleteMessage) message);
            return true;
        }
        if (message instanceof JobDeleteMessage) {
            this.handleJobDeleted((JobDeleteMessage) message);
            this.refreshMasterLists();
            return true;
        }
        if (message instanceof LotRecord) {
            this.handleSlipResponse((LotRecord) message);
            return true;
        }
        if (message instanceof ItemRecord) {
            this.handleProcessMasterResponse((ItemRecord) message);
            this.refreshMasterLists();
            return true;
        }
        // BatchPositionMessage and BatchNosMessage are exclusive branches, and each returns true
        // after its handler.
        if (message instanceof BatchPositionMessage) {
            this.handleLotInfoResponse((BatchPositionMessage) message);
            return true;
        } else if (message instanceof BatchNosMessage) {
            this.handleBatchResponse((BatchNosMessage) message);
            return true;

        }
        // The jobs of a stock check go only to an open order production view; a closed one drops
        // them.
        if (message instanceof StockCheckRequest) {
            if (OrderProductionTopComponent.findInstance().isOpened()) {
                OrderProductionTopComponent.findInstance().getPanel().setJobRows(((StockCheckRequest) message).getJobs());
            }
            return true;
        }
        if (message instanceof QualityCheckResponse) {
            final QualityCheckResponse msg = (QualityCheckResponse) message;
            // Only request type 180 without an error updates the issue slip window, and only when
            // it is open; every QualityCheckResponse counts as handled.
            switch (msg.getRequestType()) {
                case 180:
                    if (msg.getError() == null) {
                        IssueSlipTopComponent issueTopComponent = IssueSlipTopComponent.findInstance();
                        if (issueTopComponent.isOpened()) {
                            issueTopComponent.setJobsQualityChkInfo(msg.getQualityInfo());
                            return true;
                        }
                        return true;
                    }
                    break;
            }
            return true;
        }

        if (message instanceof JobCreatedMessage) {
            this.handleJobMessage((JobCreatedMessage) message);
            this.refreshMasterLists();
            return true;
        }

        if (message instanceof MachineRecord) {
            this.dispatchEntry((MachineRecord) message);
            return true;
        }

        if (message instanceof WorkerChangeResponse) {
            final WorkerChangeResponse msg = (WorkerChangeResponse) message;
            // Response 605 is the success reply. The sending client is asked whether to reprint;
            // answer 0, the first option, sends a print request for the batch with report key IS.
            // The batch register takes the new name whatever the answer. Response 700 shows the
            // failure to the sender only.
            if (msg.getResponse_id() == 605) {
                if (msg.isOriginalClient()) {

                    int result;
                    if ((result = Dialogs.showConfirm((Component) getFrame(), (Object)
                            "Worker Changed successfully. \n Do you want to print slip again ?", "PRINT")) == 0) {//yes

                        // The old name from the reply is passed as the worker name of the print
                        // request, which is tagged PRD and flagged as a print request.
                        PrintSlipRequest slipMsg = new PrintSlipRequest();
                        slipMsg.setBatchId(msg.getBatchId());
                        slipMsg.setWorkerName(msg.getOldName());
                        slipMsg.setModuleName("PRD");
                        slipMsg.setReportKey("IS");
                        slipMsg.setPrintRequest(true);
                        sendMessage(slipMsg);

                    }
                    BatchRegisterTopComponent batchRegisterTopComponent = BatchRegisterTopComponent.findInstance();
                    batchRegisterTopComponent.setChangeName(msg);

                }

            } else if (msg.getResponse_id() == 700) {
                if (msg.isOriginalClient()) {
                    Dialogs.showError(getFrame(), "change Worker name failed");
                }
            }

            return true;
        }

        if (message instanceof JobRateMessage) {
            this.handleJobRateResponse((JobRateMessage) message);
            return true;
        }


        if (message instanceof DeptGroupMessage) {
            this.handleDepartmentMessage((DeptGroupMessage) message);
            this.refreshMasterLists();
            return true;
        }

        if (message instanceof DepartmentDeletedMessage) {
            this.handleDepartmentDeleteResponse((DepartmentDeletedMessage) message);
            return true;

        }

        if (message instanceof RenameMessage) {
            this.handleRenameMessage((RenameMessage) message);
            this.refreshMasterLists();
            return true;

        }
        if (message instanceof WorkOrderResponseMessage) {
            this.handleResponse((WorkOrderResponseMessage) message);
            return true;
        }
        if (message instanceof SheetPrintResponse) {
            final SheetPrintResponse msg = (SheetPrintResponse) message;
            if (msg.getReportKey() != null && msg.getReportKey().trim().equals("AAS")) {
                SlipSheetPrinter aasPrinter = new SlipSheetPrinter(msg);
                aasPrinter.print();
            } else if (msg.getReportKey() != null && msg.getReportKey().trim().equals("AVS")) {
                SlipSheetPrinter aiPrinter = new SlipSheetPrinter(msg);
                aiPrinter.print();
            } else if (msg.getReportKey() != null && (msg.getReportKey().trim().equals("GET_JOB_COST_SHEET") || msg.getReportKey().trim().equals("GET_JOB_COST_SHEET_ITEMWISE"))) {
                LotCardDetailPrinter oipPrinter = new LotCardDetailPrinter();
                oipPrinter.print(msg);
            }
            return true;
        }
        if (message instanceof ProductionDataMessage) {
            this.loadProductionData((ProductionDataMessage) message);
            return true;

        }
        if (message instanceof JobWorkerMasterResponse) {
            final JobWorkerMasterResponse msg = (JobWorkerMasterResponse) message;
            // The job worker master dialog is created when needed, loaded with the reply's jobs
            // and workers, then centred, titled and shown.
            final JobWorkerMasterDialog dialog;
            (dialog =
                    getHelper().getJobWorkerMasterDialog(true)).refreshItemList(msg.getJobs(), msg.getWorkers());
            dialog.setLocation(ComponentUtil.centerLocation(dialog.getSize()));
            dialog.setTitle("Job-Worker Master Modification : Bookkeeper.example");
            dialog.setVisible(true);
            return true;
        }
        if (message instanceof DeleteResponse) {
            this.handleDeletionResult((DeleteResponse) message);
            return true;
        }
        if (message instanceof ProductionInfo) {
            // The optional items go to the issue slip component whether or not it is open.
            final ProductionInfo msg = (ProductionInfo) message;
            IssueSlipTopComponent itc = IssueSlipTopComponent.findInstance();
            itc.setGetOptionalItems(msg);
            return true;
        }

        if (message instanceof AvailableOrdersMessage) {
            this.handleIssueSlipResponse((AvailableOrdersMessage) message);
            return true;
        }

        if (message instanceof CostRecord) {
            this.handleWorkerIssue((CostRecord) message);
            this.refreshMasterLists();
            return true;
        }
        // LotInfoMessage goes through the same handler name as BatchPositionMessage, and the cast
        // selects the matching overload.
        if (message instanceof LotInfoRequest) {
            this.handleLotInfoResponse((LotInfoRequest) message);
            return true;
        }

        if (message instanceof DistributionRequest) {
            this.handleIssueReport((DistributionRequest) message);
            return true;
        }

        if (message instanceof LotActionMessage) {
            this.dispatchResponse((LotActionMessage) message);
            this.refreshMasterLists();
            return true;
        }


        // ServerResponse is tested after all the types above, so any of them that extend it are
        // handled by their own branch first.
        if (message instanceof ServerResponse) {
            handleChangeResponse((ServerResponse) message);
            this.refreshMasterLists();
            return true;
        }

        // CompositionResponse is checked after ServerResponse and the more specific types above. Any
        // of those that extend it would be caught here if moved below this check.
        if (message instanceof CompositionSaveRequest) {
            handleResponse((CompositionSaveRequest) message);
            return true;
        }

        // The WorkOrderMessage overload of handleWorkOrderResponse, distinct from the
        // WorkOrderResponse one above.
        if (message instanceof WorkOrderMessage) {
            handleWorkOrderResponse((WorkOrderMessage) message);
            return true;
        }

        if (message instanceof UpdateResponse) {
            handleDeliveryModeResponse((UpdateResponse) message);
            return true;

        }

        // false tells the caller that this PRD message matched no branch.
        return false;
    }

    /**
     * Acts only for key PRD_DMode and only for the sending client: response 20 shows success, any
     * other id the failure.
     */
    private void handleDeliveryModeResponse(final UpdateResponse response) {
        if (response.getKey() != null && response.getKey().equals("PRD_DMode") && response.isOriginalClient()) {
            if (response.getResponse_id() == 20) {
                Dialogs.showInfo(AppContext.getInstance().getMainWindow(), "Delivery Mode Updated Successfully");
                return;
            }
            Dialogs.showError(AppContext.getInstance().getMainWindow(), "Delivery Mode Updation Failed");
        }
    }

    /**
     * The message key selects the operation and the id its outcome: for update and add, 447 shows
     * success and 448 failure; for remove, 538 and 539. Other ids show nothing.
     */
    private void handleWorkOrderResponse(final WorkOrderResponse response) {
        if (response.getMsg_key() != null && response.getMsg_key().equals("UPDATE_WO_IN_ITEM")) {
            if (response.getResponse_id() == 447) {
                Dialogs.showInfo(AppContext.getInstance().getMainWindow(), "Work Order Updated Successfully");
            } else if (response.getResponse_id() == 448) {
                Dialogs.showError(AppContext.getInstance().getMainWindow(), "Work Order Updation Failed");
            }
        } else if (response.getMsg_key() != null && response.getMsg_key().equals("REMOVE_WO_IN_ITEM")) {
            if (response.getResponse_id() == 538) {
                Dialogs.showInfo(AppContext.getInstance().getMainWindow(), "Work Order Deleted Successfully");
            } else if (response.getResponse_id() == 539) {
                Dialogs.showError(AppContext.getInstance().getMainWindow(), "Work Order Deletion Failed");
            }
        } else if (response.getMsg_key() != null && response.getMsg_key().equals("ADD_WO_IN_ITEM")) {
            if (response.getResponse_id() == 447) {
                Dialogs.showInfo(AppContext.getInstance().getMainWindow(), "Work Order Added Successfully");
            } else if (response.getResponse_id() == 448) {
                Dialogs.showError(AppContext.getInstance().getMainWindow(), "Work Order Added Failed");
            }
        }
    }

    /**
     * Registers each action on the Production toolbar, enabled according to the user's permission
     * for the given number. The finished store, raw material and consumable goods actions are
     * enabled without a permission check. loadProductionData runs this on the event thread; action
     * code 100 runs it directly.
     */
    private void registerProductionActions() {
        ToolbarActions.register(BatchMaterialReportAction.class,
                AppContext.getInstance().hasPermission(132), "Production");
        ToolbarActions.register(BatchRegisterAction.class,
                AppContext.getInstance().hasPermission(150), "Production");
        ToolbarActions.register(DailyRegisterAction.class,
                AppContext.getInstance().hasPermission(154), "Production");
        ToolbarActions.register(IssueSlipAction.class,
                AppContext.getInstance().hasPermission(81), "Production");
        ToolbarActions.register(JobWagesRegister.class,
                AppContext.getInstance().hasPermission(152), "Production");
        ToolbarActions.register(QualitySlipAction.class,
                AppContext.getInstance().hasPermission(82), "Production");
        ToolbarActions.register(ReturnSlipAction.class,
                AppContext.getInstance().hasPermission(84), "Production");
        final FinishedStoreReportAction finishedStoreAction = SystemAction.get(FinishedStoreReportAction.class);
        finishedStoreAction.setEnabled(true);
        final RawMaterialAction rawMaterialAction = SystemAction.get(RawMaterialAction.class);
        rawMaterialAction.setEnabled(true);
        ToolbarActions.register(ItemInProductionAction.class,
                AppContext.getInstance().hasPermission(134), "Production");
        ToolbarActions.register(UnclearStockAction.class,
                AppContext.getInstance().hasPermission(317), "Production");
        ToolbarActions.register(LotInformationAction.class,
                AppContext.getInstance().hasPermission(145), "Production");
        ToolbarActions.register(EnterCardAction.class,
                AppContext.getInstance().hasPermission(431), "Production");
        final ConsumableGoods action = SystemAction.get(ConsumableGoods.class);
        action.setEnabled(true);
    }

    /**
     * Loads a production snapshot into the caches. Jobs are stored first so job items and lines
     * can be attached through findItem; machines come before their details for the same reason.
     * Process masters, compositions, worker values and job rates follow, then the explorer tree,
     * data cache and rate validator are refreshed. Most steps add to existing caches; the job
     * rates replace the earlier list.
     */
    private void loadProductionData(final ProductionDataMessage productionData) {
        final Toolbar toolbar = ToolbarPool.getDefault().findToolbar("Production");
        // The Production toolbar is shown for every user; only the actions registered on it depend
        // on user type and access mode.
        toolbar.setVisible(true);
        // Users of type A, M or O get the production actions unless the access mode is 3
        if ((AppContext.getInstance().getUserType() != null && AppContext.getInstance().getUserType().equals("A"))
                || (AppContext.getInstance().getUserType() != null && AppContext.getInstance().getUserType().equals("M"))
                || (AppContext.getInstance().getUserType() != null && AppContext.getInstance().getUserType().equals("O"))) {
            if (AppContext.getInstance().getSettings().getAccessMode() != 3) {
                SwingUtilities.invokeLater(() -> registerProductionActions());
            }
        }
        if (productionData.getProductionConfig() != null) {
            AppContext.getInstance().setProductionConfig(productionData.getProductionConfig());
        }
        if (VectorUtils.notEmpty(new Vector[]{productionData.getJobs()})) {
            // Each job goes into the two-key map under its id and name; a job with a positive sis
            // id is also registered with AppContext.
            for (final JobCreatedMessage job : (Vector<JobCreatedMessage>) (Vector) productionData.getJobs()) {
                this.getKeyedValues().put(job.getId(), job.getName(), job);
                if (job.getSis_id() > 0L) {
                    AppContext.getInstance().addSisJob(job.getId());
                }
            }
        }
        if (VectorUtils.notEmpty(new Vector[]{productionData.getJobItems()})) {
            final Map<Long, Vector> itemsByJobId = new HashMap<>();
            // Job items are grouped by job id, and each group replaces the items of its cached
            // job; groups for jobs not in the map are dropped.
            productionData.getJobItems().forEach(jobItem -> itemsByJobId.computeIfAbsent(jobItem.getJobId(), k -> new Vector<>()).add(jobItem));
            for (final Map.Entry<Long, Vector> entry : itemsByJobId.entrySet()) {
                final JobCreatedMessage jc;
                if ((jc = this.findItem(entry.getKey())) != null) {
                    jc.setItems(entry.getValue());
                }
            }
        }
        // Details and entries are grouped by line id and attached to each line; a line with
        // neither gets null from get. The lines are then grouped by job id.
        final Map<Long, Vector> detailsByLine = new HashMap<>();
        final Map<Long, Vector> groupOfLines = new HashMap<>();
        final Map<Long, Vector> entriesByLine = new HashMap<>();
        if (VectorUtils.notEmpty(new Vector[]{productionData.getLineDetails()})) {
            productionData.getLineDetails().forEach(detail -> detailsByLine.computeIfAbsent(detail.getLineId(), k -> new Vector<>()).add(detail));
        }
        if (VectorUtils.notEmpty(new Vector[]{productionData.getLineEntries()})) {
            productionData.getLineEntries().forEach(lineEntry -> entriesByLine.computeIfAbsent(lineEntry.getLineId(), k -> new Vector<>()).add(lineEntry));
        }
        if (VectorUtils.notEmpty(new Vector[]{productionData.getJobLines()})) {
            productionData.getJobLines().forEach(line -> {
                line.setEntries(entriesByLine.get(line.getId()));
                line.setDetails(detailsByLine.get(line.getId()));
                groupOfLines.computeIfAbsent(line.getJobId(), k -> new Vector<>()).add(line);
            });
        }
        for (final Map.Entry<Long, Vector> entry : groupOfLines.entrySet()) {
            final Vector lines = entry.getValue();
            final JobCreatedMessage jobCreatedMessage;
            if ((jobCreatedMessage = this.findItem(entry.getKey())) != null) {
                // Lines reach a job only when it is cached; lines for unknown jobs are dropped.
                jobCreatedMessage.setLines(lines);
            }
        }
        if (VectorUtils.notEmpty(new Vector[]{productionData.getMachines()})) {
            for (final MachineRecord entry2 : (Vector<MachineRecord>) (Vector) productionData.getMachines()) {
                // The three machine structures are created together on the first machine, so they
                // are either all null or all present.
                if (this.items == null) {
                    this.items = new Vector<>();
                    this.entriesByName = new Hashtable<>();
                    this.itemsById = new Hashtable<>();
                }
                this.items.add(entry2);
                this.itemsById.put(entry2.getId(), entry2);
                this.entriesByName.put(entry2.getName(), entry2);
            }
        }
        if (VectorUtils.notEmpty(new Vector[]{productionData.getMachineDetails()})) {
            final Map<Long, Vector> listByItemId = new HashMap<>();
            productionData.getMachineDetails().forEach(detail -> listByItemId.computeIfAbsent(detail.getMachineId(), k -> new Vector<>()).add(detail));
            listByItemId.entrySet().forEach(group -> {
                final MachineRecord machine;
                // getEntryById gives null for ids of 0 or less and for unknown machines, and those
                // detail groups are skipped.
                if ((machine = this.getEntryById(group.getKey())) != null) {
                    machine.setDetails(group.getValue());
                }
            });
        }
        if (VectorUtils.notEmpty(new Vector[]{productionData.getItems()})) {
            for (final ItemRecord st : (Vector<ItemRecord>) (Vector) productionData.getItems()) {
                // Each item's codes are registered with the code registry, keyed by
                // JobItem::getCode, before the item is cached.
                AppContext.getInstance().getCodeRegistry().register(st.getCodes(), new Function[]{(Function<JobItem, String>) JobItem::getCode});
                this.messagesById.put(st.getId(), st);
                // Stored under the trimmed name, so getMessageByName callers must trim too.
                this.messagesByName.put(st.getName().trim(), st);
                if (this.messageList == null) {
                    this.messageList = new Vector<>();
                }
                this.messageList.add(st);
            }
        }
        if (VectorUtils.notEmpty(new Vector[]{productionData.getGroupedEntries()})) {
            for (final CompositionItem entry : (Vector<CompositionItem>) (Vector) productionData.getGroupedEntries()) {
                // Compositions are grouped by trimmed art number, and entries without one are
                // skipped. Example: entries with art numbers " A1" and "A1" land in the same
                // vector under "A1".
                if (entry != null && entry.getArtNo() != null) {
                    final String key = entry.getArtNo().trim();
                    if (this.getMessagesByKey().containsKey(key)) {
                        this.getMessagesByKey().get(key).add(entry);
                    }
                    else {
                        final Vector<CompositionItem> list = new Vector<>();
                        list.add(entry);
                        this.getMessagesByKey().put(key, list);
                    }
                }
            }
        }
        if (VectorUtils.notEmpty(new Vector[]{productionData.getEntryDetails()})) {
            final Map<Long, Vector> itemDetailsByEntryId = new HashMap<>();
            productionData.getEntryDetails().forEach(detail -> itemDetailsByEntryId.computeIfAbsent(detail.getEntryId(), k -> new Vector<>()).add(detail));
            // applyEntryValues sets each group of entry details on the cached cost record with
            // that entry id, skipping ids with no record.
            itemDetailsByEntryId.entrySet().forEach(this::applyEntryValues);
        }
        if (VectorUtils.notEmpty(new Vector[]{productionData.getBatches()})) {
            if (this.batchList == null) {
                this.batchList = new Vector<>();
            }
            // The job rates become the snapshot's own vector, replacing any earlier list.
            this.batchList = productionData.getBatches();
        }
        final MainExplorerTopComponent topComponent;
        // The explorer tree is rebuilt only when the main explorer is open.
        if ((topComponent = MainExplorerTopComponent.findInstance()).isOpened()) {
            topComponent.createTreeForProduction(new ProductionTreeData());
        }
        ProductionDataCache.refresh();
        RateValidator.load();
        // The data cache is refreshed and the rate validator reloaded before the mandatory items
        // for id 0 are read, so the text stored in the cache comes from the fresh data.
        ProductionDataCache.update(0L, RateValidator.getMandatoryItems(0L).toString());
    }

	// Shows the outcome of a production action response and updates the cached data it affects
	private void dispatchResponse(LotActionMessage responseMsg) {
		
		// Actions are compared after trimming. A null action skips every named branch, leaving
		// only the checks on response ids 20, 791 and 794 further down.
		if(responseMsg.getAction()!=null&&responseMsg.getAction().trim().equals("AUTO_FILL_QUALITY_SLIP")) {
			
			// Response 168 is success: the sender is told, and the auto quality window loads the
			// response, clears itself and takes focus. Any other id tells the sender of the
			// failure with any fail message and turns the window's checked button back on.
			if(responseMsg.getResponse_id()==168) {
				if(responseMsg.isOriginalClient()) {
					Dialogs.showInfo(AppContext.getInstance().getMainFrame(), "Auto Quality Slip Entered Successfully");
					AutoQualitySlipTopComponent top=AutoQualitySlipTopComponent.findInstance();
					top.loadResponse(responseMsg);
					top.clear();
					top.requestActive();
				}
			}else{
				if(responseMsg.isOriginalClient()) {
					
					String message="Auto Quality Slip Enter Failed\n";
					message =message +(responseMsg.getFailMessage() !=null ?responseMsg.getFailMessage():"");
					Dialogs.showError(AppContext.getInstance().getMainFrame(),message);
					AutoQualitySlipTopComponent top=AutoQualitySlipTopComponent.findInstance();
					top.setCheckedButton(true);
					top.requestActive();
				}
			}
			
		}else if(responseMsg.getAction()!=null&&responseMsg.getAction().trim().equals("MODIFY_SET_QTY")) {
			if(responseMsg.isOriginalClient()) {
				if(responseMsg.getResponse_id()==20) {
					Dialogs.showInfo(AppContext.getInstance().getMainFrame(), "Set Qty Modify Successfully");
				}else {
					String message="Set Qty Modify Failed";
					message=message+ (responseMsg.getFailMessage()!=null?"\n"+responseMsg.getFailMessage() :"");
					Dialogs.showError(AppContext.getInstance().getMainFrame(), message);
				}
			}
		}else if(responseMsg.getAction()!=null&&responseMsg.getAction().trim().equals("ALLOCATE_LOTS_TO_USER")) {
			if(responseMsg.isOriginalClient()) {
				if(responseMsg.getResponse_id()==553) {
					Dialogs.showInfo(AppContext.getInstance().getMainFrame(), "Lot attached Successfully");
					
					AppContext.getInstance().getLotTags().get(responseMsg.getLotId());
				}else if(responseMsg.getResponse_id()==554) {
					String message="Failed to attach lot ";
					message=message+ (responseMsg.getFailMessage()!=null?"\n"+responseMsg.getFailMessage() :"");
					Dialogs.showError(AppContext.getInstance().getMainFrame(), message);
				}
			}
		}else if(responseMsg.getAction()!=null&&responseMsg.getAction().trim().equals("IMPLEMENT_JOB_RATE")) {
			if(responseMsg.isOriginalClient()) {
				if(responseMsg.getResponse_id()==709) {
					Dialogs.showInfo(AppContext.getInstance().getMainFrame(), "Job  Rate Modify Successfully");
				}else {
					String message="Modify Failed";
					message=message+ (responseMsg.getFailMessage()!=null?"\n"+responseMsg.getFailMessage() :"");
					Dialogs.showError(AppContext.getInstance().getMainFrame(), message);
				}
			}
		}else if(responseMsg.getAction()!=null&&responseMsg.getAction().trim().equals("AUTO_FILL_RETURN_SLIP")) {
			
			if(responseMsg.getResponse_id()==168) {
				if(responseMsg.isOriginalClient()) {
					Dialogs.showInfo(AppContext.getInstance().getMainFrame(), "Auto Return Slip Entered Successfully");
					AutoReturnSlipTopComponent top=AutoReturnSlipTopComponent.findInstance();
					top.loadResponse(responseMsg);
					top.clear();
					top.requestActive();
				}
			}else{
				if(responseMsg.isOriginalClient()) {
					String message="Auto Return Slip Enter Failed";
					message=message+ (responseMsg.getFailMessage()!=null?"\n"+responseMsg.getFailMessage() :"");
					Dialogs.showError(AppContext.getInstance().getMainFrame(),message);
					AutoReturnSlipTopComponent top=AutoReturnSlipTopComponent.findInstance();
					top.setCheckedButton(true);
					top.requestActive();
				}
			}
			
		}else if(responseMsg.getAction()!=null&&responseMsg.getAction().trim().equals("DELETE_JOB_RATE")) {
			if(responseMsg.getResponse_id()==714) {
				// Removes from the cached job rates every rate whose id is among the returned
				// items, going through the iterator so removal during the walk is allowed. The
				// sender's job rate window then redraws and re-enables delete. When no rates are
				// cached, neither happens.
				if(getJobRates()!=null && getJobRates().size()>0) {
					
					Iterator iterator=getJobRates().iterator();
					
					while(iterator.hasNext()) {
						JobRateMessage hbone=(JobRateMessage) iterator.next();
						for (int i=0;i<responseMsg.getItems().size();i++) {
							JobRateMessage hbtwo=(JobRateMessage) responseMsg.getItems().elementAt(i);
							if(hbone.getJobRateId()==hbtwo.getJobRateId()) {
								iterator.remove();
							}
						}
						
					}
					if(responseMsg.isOriginalClient()) {
						
						JobRate_MasterTopComponent jobrate=((JobRate_MasterTopComponent)JobRate_MasterTopComponent.findInstance()); 
						Dialogs.showInfo(AppContext.getInstance().getMainFrame(), "JobRate deleted successfully");
						
						jobrate.setTableInfo();
						jobrate.EnableDeleteBtn(true);
					}
					
				}
			}else if(responseMsg.getResponse_id()==715){
				if(responseMsg.isOriginalClient()) {
					Dialogs.showWarning(AppContext.getInstance().getMainFrame(), "Job Rate Deletion Failed");
				}	
			}
			
		}else if(responseMsg.getAction()!=null&&responseMsg.getAction().trim().equals("LOT_PICTURE")) {
			
			
			
			if(responseMsg.getResponse_id()==20) {
				
				if(responseMsg.isOriginalClient()) {
					Dialogs.showInfo(AppContext.getInstance().getMainFrame(), "Picture Attached Successfully");
				}
			}else if(responseMsg.getResponse_id()==21) {
				if(responseMsg.isOriginalClient()) {
					Dialogs.showError(AppContext.getInstance().getMainFrame(), "Picture Attach  failed");
				}
			}
		}else if(responseMsg.getAction()!=null&&responseMsg.getAction().trim().equals("ACCOUNT_PICTURE")) {
			
			if(responseMsg.getResponse_id()==20) {
				
				if(responseMsg.isOriginalClient()) {
					Vector items= new Vector(responseMsg.getItems());
					int j=0;
					// The first returned item is read as an account id, and that cached account
					// takes the reply's old name.
					AccountMessage accmessage=MessageHub.getInstance().getAccountById(((Long)items.elementAt(j)).longValue());
					accmessage.setName(responseMsg.getOldName());
					Dialogs.showInfo(AppContext.getInstance().getMainFrame(), "Picture Attached Successfully");
				}
			}else if(responseMsg.getResponse_id()==21) {
				if(responseMsg.isOriginalClient()) {
					Dialogs.showError(AppContext.getInstance().getMainFrame(), "Picture Attach  failed");
				}
			}
		}else if(responseMsg.getAction()!=null&&responseMsg.getAction().trim().equals("DELETE_SINGLE_LOT")) {
			
			if(responseMsg.getResponse_id()==1046) {
				if(responseMsg.isOriginalClient()) {
					Dialogs.showInfo(AppContext.getInstance().getMainFrame(), "Lot Deletion Successfully");
				}
			}else if(responseMsg.getResponse_id()==1047) {
				if(responseMsg.isOriginalClient()) {
					Dialogs.showError(AppContext.getInstance().getMainFrame(), "Lot Deletion failed");
				}
			}
			
		}else if(responseMsg.getAction()!=null&&responseMsg.getAction().trim().equals("DELETE_WORK_ORDER")) {
			
			if(responseMsg.getResponse_id()==538) {
				if(responseMsg.isOriginalClient()) {
					Dialogs.showInfo(AppContext.getInstance().getMainFrame(), "Work Order Deletion Successfully");
				}
			}else if(responseMsg.getResponse_id()==539) {
				if(responseMsg.isOriginalClient()) {
					String message="Work Order Deletion failed \n";
					message=message+(responseMsg.getFailMessage()!=null ? responseMsg.getFailMessage():"");
					Dialogs.showError(AppContext.getInstance().getMainFrame(),message);
				}
			}
			
		}else if(responseMsg.getAction()!=null&&(responseMsg.getAction().trim().equals("LOT_TRACK")
				||responseMsg.getAction().trim().equals("REMOVE_LOT_TRACK"))) {
			if(responseMsg.getResponse_id()==408) {
				if(responseMsg.isOriginalClient()) {
					Dialogs.showInfo(AppContext.getInstance().getMainFrame(), "Tracking Updated Successfully");
				}
			}else if(responseMsg.getResponse_id()==409) {
				if(responseMsg.isOriginalClient()) {
					Dialogs.showError(AppContext.getInstance().getMainFrame(), "Tracking Updation Failed");
				}
			}
		}else if(responseMsg.getAction()!=null&&responseMsg.getAction().trim().equals("LOT_TAG")){
			
			if(responseMsg.getResponse_id()==919) {
				if(responseMsg.isOriginalClient()) {
					Dialogs.showInfo(AppContext.getInstance().getMainFrame(), "Tag Attached Successfully");
				}
			}else if(responseMsg.getResponse_id()==920) {
				if(responseMsg.isOriginalClient()) {
					Dialogs.showError(AppContext.getInstance().getMainFrame(), "Tag Attach  failed");
				}
			}
			
		}else if(responseMsg.getAction()!=null&&responseMsg.getAction().trim().equals("CHANGE_ART_NO")){
			
			if(responseMsg.getResponse_id()==919) {
				if(responseMsg.isOriginalClient()) {
					Dialogs.showInfo(AppContext.getInstance().getMainFrame(), "Art No. has changed Successfully.");
				}
			}else if(responseMsg.getResponse_id()==920) {
				if(responseMsg.isOriginalClient()) {
					Dialogs.showError(AppContext.getInstance().getMainFrame(), "Art No. has not changed.");
				}
			}
			
			
		}else if(responseMsg.getAction()!=null&&responseMsg.getAction().trim().equals("CHANGE_LOT_NAME")){
			
			if(responseMsg.getResponse_id()==919) {
				if(responseMsg.isOriginalClient()) {
					Dialogs.showInfo(AppContext.getInstance().getMainFrame(), "Lot Name has changed Successfully.");
				}
			}else if(responseMsg.getResponse_id()==920) {
				if(responseMsg.isOriginalClient()) {
					Frame frame=AppContext.getInstance().getMainFrame();
					ComponentUtil.getInstance();
					Dialogs.showError(frame,ComponentUtil.joinMessage("Lot Name has not changed.\n",responseMsg.getFailMessage()));
				}
			}
			
			
		}else if(responseMsg.getAction()!=null&&responseMsg.getAction().trim().equals("CHANGE_WORKER_NAME")){
			
			if(responseMsg.getResponse_id()==919) {
				if(responseMsg.isOriginalClient()) {
					Dialogs.showInfo(AppContext.getInstance().getMainFrame(), "Worker changed Successfully");
				}
			}else if(responseMsg.getResponse_id()==920) {
				if(responseMsg.isOriginalClient()) {
					Frame frame=AppContext.getInstance().getMainFrame();
					ComponentUtil.getInstance();
					Dialogs.showError(frame,ComponentUtil.joinMessage("Worker changed Failed.",responseMsg.getFailMessage()));
				}
			}
			
			
		}else if(responseMsg.getAction()!=null&&responseMsg.getAction().trim().equals("CLEAR_SALE_ORDER")){
			
			if(responseMsg.getResponse_id()==408) {
				if(responseMsg.isOriginalClient()) {
					Dialogs.showInfo(AppContext.getInstance().getMainFrame(), "Sale Order Clear successfully");
				}
			}else if(responseMsg.getResponse_id()==409) {
				if(responseMsg.isOriginalClient()) {
					Dialogs.showError(AppContext.getInstance().getMainFrame(), "Sale Order Clear failed");
				}
			}
			
			
		}else if(responseMsg.getAction()!=null&&responseMsg.getAction().trim().equals("changeGrossWt")){
			if(responseMsg.getResponse_id()==20) {
				if(responseMsg.isOriginalClient()) {
					Dialogs.showInfo(AppContext.getInstance().getMainFrame(), "Gross Wt. Update successfully");
				}
			}else {
				if(responseMsg.isOriginalClient()) {
					Dialogs.showError(AppContext.getInstance().getMainFrame(), "Gross Wt. Update failed");
				}	
			}
		}else if(responseMsg.getAction()!=null&&responseMsg.getAction().trim().equals("LOT_SALE_ORDER")){
			
			if(responseMsg.getResponse_id()==408) {
				if(responseMsg.isOriginalClient()) {
					Dialogs.showInfo(AppContext.getInstance().getMainFrame(), "Sale Order Specified Successfully");
				}
			}else if(responseMsg.getResponse_id()==409) {
				if(responseMsg.isOriginalClient()) {
					Dialogs.showError(AppContext.getInstance().getMainFrame(), "Sale Order Specified failed");
				}
			}
			
			
		}else if(responseMsg.getAction()!=null&&responseMsg.getAction().trim().equals("LOT_SALE_ORDER_MULTI")){
			SaleOrderMultiHandler handler=helper.getFilterWindow(true);
			handler.handleMessage(responseMsg);
		}else if(responseMsg.getAction()!=null&&responseMsg.getAction().trim().equals("PROCESS_CLEAR")) {
			
			if(responseMsg.getResponse_id()==20) {
				// Flag "Y" reports the process set active and "N" set inactive. The messages go
				// only to the sender, but the cached flags change for every client.
				if(responseMsg.getFlag()!=null && !responseMsg.getFlag().trim().equals("") && responseMsg.getFlag().trim().equals("Y")) {
					if(responseMsg.isOriginalClient()) {
						Dialogs.showInfo(AppContext.getInstance().getMainFrame(),"Process Set To Active. ");	
					}
				}else if(responseMsg.getFlag()!=null && !responseMsg.getFlag().trim().equals("") && responseMsg.getFlag().trim().equals("N")) {
					if(responseMsg.isOriginalClient()) {
						Dialogs.showInfo(AppContext.getInstance().getMainFrame(),"Process Set To Inactive");	
					}
						
				}
				
				// Each item is a process id, cast to Long, and its cached ItemRecord gets the
				// new active flag.
				for(int i=0;i<responseMsg.getItems().size();i++) {
					Long lotid=(Long)responseMsg.getItems().elementAt(i);
					if(responseMsg.getFlag().equals("Y")) {
						ItemRecord message=getMessageById(lotid.longValue());
						message.setActiveFlag("Y");
					}else if(responseMsg.getFlag().equals("N")) {
						ItemRecord message=getMessageById(lotid.longValue());
						message.setActiveFlag("N");
					}
				}
				
				// cachedNames is reset so the next collectNames call sees the new active flags;
				// the explorer's process nodes are then refreshed from the reply.
				cachedNames = null;
				
				ProductionExplorer.getInstance().refreshProcessNodes(responseMsg);
				
				
			}else if(responseMsg.getResponse_id()==21) {
				
				if(responseMsg.getFlag()!=null && !responseMsg.getFlag().trim().equals("") && responseMsg.getFlag().trim().equals("Y")) {
					if(responseMsg.isOriginalClient()) {
						Dialogs.showError(AppContext.getInstance().getMainFrame(),"Process Set To Active Failed. ");	
					}
				}else if(responseMsg.getFlag()!=null && !responseMsg.getFlag().trim().equals("") && responseMsg.getFlag().trim().equals("N")) {
					if(responseMsg.isOriginalClient()) {
						Dialogs.showError(AppContext.getInstance().getMainFrame(),"Process Set To Inactive Failed. ");	
					}
				}
				
			}
		}else if(responseMsg.getAction()!=null && (responseMsg.getAction().trim().equals("CLEAR_FOR_SALE")
													|| responseMsg.getAction().trim().equals("CLEAR_FOR_SALE_DISTRIBUTED")
													|| responseMsg.getAction().trim().equals("CLEAR_FOR_SALE_WITHOUT_RATE")
				)) {
		
			if(responseMsg.getResponse_id()==20) {

				// For a modify request the sender is asked whether to continue. Answer 0 hands the
				// reply to the Unclear Stock Report component, created when missing; any other
				// answer stops. Without a modify request the sale tag clear is only reported.
				if(responseMsg.isModifyRequest()) {
					if(responseMsg.isOriginalClient()) {
						int ret=Dialogs.showConfirm(AppContext.getInstance().getMainFrame(), ("Stock Set For Sale Successfuly.\n Continue Issueing Stock To Sale."), "Message");
					
						if(ret!=0)
							return;
						
						AsuiReportPanelTopComponent component=(AsuiReportPanelTopComponent)AppContext.getInstance().getTopComponent("Unclear Stock Report");
						if(component==null){
							component=new AsuiReportPanelTopComponent();
							component.setReportType("Unclear Stock Report");
						}
						component.setResponse(responseMsg);
					}
				}else {
					if(responseMsg.isOriginalClient()) {
						Dialogs.showInfo(AppContext.getInstance().getMainFrame(), ("Sale Tag Cleared Successfuly. "));
					}
				}
			}else if(responseMsg.getResponse_id()==21) {
				if(responseMsg.isModifyRequest()) {
					if(responseMsg.isOriginalClient()) {
						Dialogs.showWarning(AppContext.getInstance().getMainFrame(), ("Stock Set For Sale Failed. "));	
					}
				}else {
					if(responseMsg.isOriginalClient()) {
						Dialogs.showWarning(AppContext.getInstance().getMainFrame(), ("Sale Tag Cleared Failed. "));
					}
				}
			}

		
		}else if(responseMsg.getResponse_id()==20) {

			// These id-only branches apply to any action not matched above. Each returns, so the
			// second chain below is skipped for these ids.
			if(responseMsg.isOriginalClient()) {
				Dialogs.showInfo(AppContext.getInstance().getMainFrame(), " Update Successful!! ");
			}
			return;
		}else if(responseMsg.getResponse_id()==791) {

			if(responseMsg.isOriginalClient()) {
				Dialogs.showInfo(AppContext.getInstance().getMainFrame(), "Job Rate Changed Successfuly.  ");
			}
			return;
		}	else if(responseMsg.getResponse_id()==794) {

			if(responseMsg.isOriginalClient()) {
				Dialogs.showInfo(AppContext.getInstance().getMainFrame(), "Quantity Changed Successfuly.  ");
			}
			return;
		}else if(responseMsg.getAction()!=null&&responseMsg.getAction().trim().equals("CHANGE_JOB_HRS")){
			
			
			ItemRecord message = null;
			
			// For each returned item, every job of its process master with the same job id and
			// sequence number takes the new hours. message ends as the last item's master, and
			// that master is what the open process master window is given.
			for(JobItem itemn:(Vector<JobItem>)(Vector)responseMsg.getItems()) {
				 
				 message=getMessageById(itemn.getProcessId());
				 
				 for(int l=0;l<message.getJobs().size();l++) {
					 JobItem item=(JobItem)message.getJobs().elementAt(l);
					 if(item.getJobId()==itemn.getJobId()&&item.getSeqNo()==itemn.getSeqNo()) {
						 item.setJobHrs(responseMsg.getNewValue());
					 }
				 }
				
			}
			
			if(responseMsg.isOriginalClient()){
				Process_MasterTopComponent top=(Process_MasterTopComponent)Process_MasterTopComponent.findInstance();
				if(top.isOpened())
					top.setModificationInfo(true,message);
					
				Dialogs.showInfo(AppContext.getInstance().getMainFrame(), "Change Job Hrs Successfully.");
			}
			
		}else if(responseMsg.getAction()!=null&&responseMsg.getAction().trim().equals("CHANGE_EXC_PRINTING")){
			
			
			for(JobItem itemn:(Vector<JobItem>)(Vector)responseMsg.getItems()) {
				 
				 ItemRecord message=getMessageById(itemn.getProcessId());
				 
				 for(int l=0;l<message.getJobs().size();l++) {
					 JobItem item=(JobItem)message.getJobs().elementAt(l);
					 if(item.getJobId()==itemn.getJobId()&&item.getSeqNo()==itemn.getSeqNo()) {
						 // The flag is stored as the text "true" or "false" under EXC_PRINTING in
						 // the job's extra map; exclude flag 1 gives "true".
						 item.getExtra().put("EXC_PRINTING", (responseMsg.getExcludeFlag()==1)?"true":"false");
					 }
				 }
				
			}
			
			if(responseMsg.isOriginalClient()){
				String word=(responseMsg.getExcludeFlag()==1)?"Exclude":"Include"; 
				Dialogs.showInfo(AppContext.getInstance().getMainFrame(), "Change "+word+" Printing Successfully.");
			}
			return;
		}else if(responseMsg.getAction()!=null && responseMsg.getAction().trim().equals("CHANGE_EXTRA_LINES")){
			
			
			 // Only the first returned item is applied; its process master must be cached.
			 JobItem itemn=(JobItem)responseMsg.getItems().elementAt(0);
			 ItemRecord message=getMessageById(itemn.getProcessId());
			 for(int l=0;l<message.getJobs().size();l++) {
				 JobItem item=(JobItem)message.getJobs().elementAt(l);
				 if(item.getJobId()==itemn.getJobId()&&item.getSeqNo()==itemn.getSeqNo()) {
					 item.setExtraLines(responseMsg.getNewValue());
				 }
			 }
			
			
			if(responseMsg.isOriginalClient()){
				Process_MasterTopComponent top=(Process_MasterTopComponent)Process_MasterTopComponent.findInstance();
				if(top.isOpened())
					top.setModificationInfo(true,message);
				
				Dialogs.showInfo(AppContext.getInstance().getMainFrame(), "Extra Lines Change Successfully.");
			}
			
		}
		
		// Second chain, reached only when no branch above returned. OUT_ITEM, the slip print
		// actions, the e-way bill and the item relation update are tested only here.
		if(responseMsg.getAction()!=null && responseMsg.getAction().trim().equals("OUT_ITEM")){
			
			 JobItem itemn=(JobItem)responseMsg.getItems().elementAt(0);
			 ItemRecord message=getMessageById(itemn.getProcessId());
			 for(int l=0;l<message.getJobs().size();l++) {
				 JobItem item=(JobItem)message.getJobs().elementAt(l);
				 if(item.getJobId()==itemn.getJobId()&&item.getSeqNo()==itemn.getSeqNo()) {
					 item.setOutItem(responseMsg.getOutItem());
				 }
			 }
			if(responseMsg.isOriginalClient()) {
				Process_MasterTopComponent top=(Process_MasterTopComponent)Process_MasterTopComponent.findInstance();
				if(top.isOpened())
					top.setModificationInfo(true,message);
				
				Dialogs.showInfo(AppContext.getInstance().getMainFrame(), "Out "+LabelTexts.getItemLabel()+" Change.");	
			}
			
		
		
		}else if(responseMsg.getAction()!=null&&responseMsg.getAction().trim().equals("MULTI_ISSUE_SLIP_CONS")&&responseMsg.getMsg_key()!=null&&responseMsg.getMsg_key().equals("MULTI_RECEIPT_SLIP_A5") ) {
			// A consolidated issue slip action with key MULTI_RECEIPT_SLIP_A5 prints in A5 with
			// that key as print key. It is tested before the general multi issue branch, which
			// also lists MULTI_ISSUE_SLIP_CONS and would otherwise take it.
			responseMsg.setPrintKey(responseMsg.getMsg_key());
			SlipPrinter p=new SlipPrinter();
			p.setSlipType(responseMsg.getAction());
			p.printA5(responseMsg);
		}else if( ArrayUtils.isOneOf(responseMsg.getAction(), new String[] {"MULTI_ISSUE_SLIP","MULTI_ISSUE_SLIP_CONS", "MULTI_ISSUE_SLIP_TEST"} )) {
			
			SlipPrinter p=new SlipPrinter();
			p.setSlipType(responseMsg.getAction());
			p.print(responseMsg);
		
			
		}else if((responseMsg.getAction()!=null&&responseMsg.getAction().trim().equals("MULTI_RECEIPT_SLIP_A5")) || (responseMsg.getAction()!=null&&responseMsg.getAction().trim().equals("MULTI_ISSUE_SLIP_A5"))) {
			
			SlipPrinter p=new SlipPrinter();
			p.setSlipType(responseMsg.getAction());
			p.printA5(responseMsg);
		
			
		} else if(responseMsg.getAction()!=null && responseMsg.getAction().trim().equals("PRD_EWAY_BILL")){
			if(responseMsg.getItems()!=null){
				
				LotMessage lot=(LotMessage) responseMsg.getItems().elementAt(0);
				if(lot!=null){
					// The first returned lot is routed for the e-way bill only when LotChecker's
					// isAllowed accepts it with 0.
					if(LotChecker.forContext(AppContext.getInstance()).isAllowed(lot, 0)){	
						SlipRouter router=SlipRouter.getInstance();
						router.route(lot, "PRD_EWAY_BILL");
					}
				}
				
			}
		}else if(responseMsg.getAction()!=null && responseMsg.getAction().trim().equals("UPDATE_ITEM_JOB_INPUT_REL")){
			// Response 155 adds a copy of each returned relation to every line, in every cached
			// job, whose item id matches. Example: a relation for item 12 is appended to the item
			// 12 lines of all jobs. Response 260 warns of failure.
			if(responseMsg.getResponse_id()==155){
				if(responseMsg.getItems()!=null){
					Vector relations = responseMsg.getItems();
					
					for(int i = 0 ;i< relations.size();i++){
						
						ItemJobRelation ttlItemJobRel = (ItemJobRelation)relations.get(i);
						
						MessageHub  jobInHub = this;
						
						DualKeyMap<Long, String, JobCreatedMessage> bl = jobInHub.getKeyedValues();
						
						for(JobCreatedMessage msg:bl.values()){
							
							if(msg.getLines()!=null){
								for(int j = 0; j< msg.getLines().size(); j++){
									
									ItemLine ln = (ItemLine)msg.getLines().get(j);
									
									if(ln.getItemId() == ttlItemJobRel.getItemId()){
										ItemJobRelation relation = new ItemJobRelation();
										
										relation.setJobId(ttlItemJobRel.getJobId());
										relation.setInputId(ttlItemJobRel.getInputId());
										relation.setInputQty(ttlItemJobRel.getInputQty());
										relation.setRate(ttlItemJobRel.getRate());
										relation.setUnit(ttlItemJobRel.getUnit());
										relation.setRemark(ttlItemJobRel.getRemark());
										
										ln.getRelations().add(relation);
									}
								}
							}
						}
						
					}
					
					Dialogs.showInfo(null,LabelTexts.getItemLabel()+ " Relation Added Successfully");
					
				}
				
			}else if(responseMsg.getResponse_id()==260){
				Dialogs.showWarning(null, LabelTexts.getItemLabel()+" Relation Addition Failed");
			}
		}
	
	}

  /**
   * Three change types: RQChange passes a 605 reply to an open Job Wages Register panel;
   * UPDATE_CHALLAN_NO only reports 20 or 21; JOBRTChange on 605 updates job rates in the process
   * masters. Response 700 reports failure to the sender for RQChange and JOBRTChange.
   */
  private void handleChangeResponse(ServerResponse response)
  {
      if(response !=null)
      {
          if(response.getChangeType()!=null && response.getChangeType().equals("RQChange"))
          {
            if (response.getResponse_id() == 605) 
            {
                AsuiReportPanelTopComponent ptc = (AsuiReportPanelTopComponent) AppContext.getInstance().findTopComponent("Job Wages Register");
                if (ptc != null && ptc.isOpened()) 
                {                    
                    ptc.getPanel().applyResponse(response);                    
                }
                if(response.isOriginalClient()){
                    Dialogs.showSuccess(AppContext.getInstance().getMainFrame(), "Change Successful");
                }
                
            } 
            else if (response.getResponse_id() == 700) 
            {
                if (response.isOriginalClient()) 
                {                    
                    Dialogs.showFailure( AppContext.getInstance().getMainFrame(), "Change Failed");
                                       
                }
            }
          }
          else if(response.getChangeType()!=null && response.getChangeType().equals("UPDATE_CHALLAN_NO"))
          {
            if (response.getResponse_id()==20) 
            {
                
                
                if(response.isOriginalClient()){
                    Dialogs.showSuccess(AppContext.getInstance().getMainFrame(), "Challan no.  change Successful");
                }
            } 
            else if (response.getResponse_id() ==21) 
            {
                if (response.isOriginalClient()) 
                {                    
                    Dialogs.showFailure( AppContext.getInstance().getMainFrame(), "Challan no. change Failed");
                                       
                }
            }
          }
          else if (response.getChangeType() != null && response.getChangeType().equals("JOBRTChange"))
          {
              if (response.getResponse_id() == 605) 
              {
                  Vector<JobItem> vec= (Vector)response.getChangedItems();
              for(JobItem itm:vec)
                {
                    // The master must be cached under the item's record id. Each of its job items
                    // with the same job id takes the reply's rate and rate type.
                    ItemRecord mach = messagesById.get(itm.getItemRecordId());

                    Vector vec1=mach.getJobItems();
                    for (int i=0;i<vec1.size();i++)
                    {
                        JobItem item= (JobItem)vec1.get(i);
                        if (item.getJobId() == itm.getJobId()) 
                        {
                            item.setRate(response.getRate());
                            item.setRateType(response.getRateType());
                        }
                    }

                    messagesById.put(mach.getId(), mach);
                    messagesByName.put(mach.getName().trim(), mach);
                }
                  if (messageList == null) 
                {
                            messageList = new Vector<ItemRecord>();

                        }
                        // messageList is rebuilt from the name index, so its order follows the
                        // hashtable rather than load order.
                        messageList.clear();
                        for (Map.Entry<String, ItemRecord> entry : messagesByName.entrySet()) 
                        {
                            messageList.add(entry.getValue());
                        }
                
			if(response.isOriginalClient()){
				Dialogs.showSuccess( AppContext.getInstance().getMainFrame(), "Change Successful");
			}
            }
              else if (response.getResponse_id() == 700) 
            {
                if (response.isOriginalClient()) 
                {                    
                    Dialogs.showFailure( AppContext.getInstance().getMainFrame(), "Change Failed");
                                                          
                }
            }
            
          }
      }
  }
  	/**
  	 * 709 adds the rate and, for the sender, clears the form and redraws the table; 714 removes
  	 * the first cached rate with the same id; 712 reports a modification; 710 and 713 report
  	 * failures. Any other id shows the error code with any fail message.
  	 */
  	private void handleJobRateResponse(JobRateMessage jmsg)
        {
               
               
                if(jmsg.getResponse_id()==709)
                {
                    
                            // getJobRates creates the list when it is null, so the first added
                            // rate never meets a null list.
                            this.getJobRates().add(jmsg);
                            if(jmsg.isOriginalClient())
                            {
                                Dialogs.showSuccess( AppContext.getInstance().getMainFrame(), "JobRate entered success");
                                JobRate_MasterTopComponent jbrt=  JobRate_MasterTopComponent.findInstance();
                                jbrt.Clear();
                                jbrt.EnableAddBtn(true);
                                jbrt.setTableInfo();
                            }
                   
                }
                else if(jmsg.getResponse_id()==710 )
                {
                    if(jmsg.isOriginalClient())
                            {JobRate_MasterTopComponent jbrt=  JobRate_MasterTopComponent.findInstance();
                                Dialogs.showFailure( AppContext.getInstance().getMainFrame(), "JobRate entered failed");
                                jbrt.EnableAddBtn(true);
                            }
                    
                }
                else if(jmsg.getResponse_id()==714)
                {
                     if(this.getJobRates()!=null && this.getJobRates().size()>0)
                     {
                        for(int i=0;this.getJobRates().size()>i;i++)
                        {
                                JobRateMessage rt=(JobRateMessage)this.getJobRates().elementAt(i);
                                if(rt.getJobRateId()==jmsg.getJobRateId())
                                {
                                        this.getJobRates().removeElementAt(i);
                                        break;
                                }
                        }
                     }
                     if(jmsg.isOriginalClient())
                        {
                            JobRate_MasterTopComponent jbrt=  JobRate_MasterTopComponent.findInstance();
                            Dialogs.showSuccess( AppContext.getInstance().getMainFrame(), "JobRate deleted successfully");
                                jbrt.setTableInfo();
                            jbrt.EnableDeleteBtn(true);
                        }
                     
                }
                else if(jmsg.getResponse_id()==713 )
                {
                    if(jmsg.isOriginalClient())
                            {JobRate_MasterTopComponent jbrt=  JobRate_MasterTopComponent.findInstance();
                                Dialogs.showFailure( AppContext.getInstance().getMainFrame(), "JobRate deletion failed");
                                jbrt.EnableDeleteBtn(true);
                            }
                    
                }
                else if(jmsg.getResponse_id()==712)
                {
                     if(jmsg.isOriginalClient())
                            {JobRate_MasterTopComponent jbrt=  JobRate_MasterTopComponent.findInstance();
                                Dialogs.showSuccess( AppContext.getInstance().getMainFrame(), "JobRate modifed successfully");
                                jbrt.setTableInfo();
                                jbrt.EnableDeleteBtn(true);
                            }
                    
                }
                else if(jmsg.getResponse_id()==713 )
                {                    
                    if(jmsg.isOriginalClient())
                            {JobRate_MasterTopComponent jbrt=  JobRate_MasterTopComponent.findInstance();
                                Dialogs.showFailure( AppContext.getInstance().getMainFrame(), "JobRate modification failed");
                                jbrt.EnableDeleteBtn(true);
                            }
                    
                }
                else
                {
                    String s = "Error code:" + jmsg.getResponse_id() + " \n";
		    s += jmsg.getFailMessage() != null ? jmsg.getFailMessage() : "";
		    Dialogs.showError(AppContext.getInstance().getMainFrame(), s);
                }
        }
	private void handleLotInfoResponse(LotInfoRequest response)
	{

                
	// The trimmed info type picks the target: LInfo the lot info controller, LInfo_AUTO_QUALITY
	// the auto quality window, LINFO_FOR_PRD_MANAGER the task report, LInfoD or LInfoIP the Lot
	// Information Report.
	if(response.getInfoType().trim().equals("LInfo"))
	{
		LotInfoController infoControl=LotInfoController.getInstance();
                infoControl.setRequest(response);
		infoControl.showScreen("LInfoD");
	}
        else if(response.getInfoType().trim().equals("LInfo_AUTO_QUALITY"))
        {
            AutoQualitySlipTopComponent aq= AutoQualitySlipTopComponent.findInstance();
            aq.setLotInfoDetail(response);
            
        }
         else if(response.getInfoType().trim().equals("LINFO_FOR_PRD_MANAGER"))
        {
            // The user setting is read from BatchSlipCache and removed at once, so the entry
            // serves only this reply.
            UserMasterSetting usersetting=(UserMasterSetting)BatchSlipCache.getInstance().get("USER_MST_SETTING");
            BatchSlipCache.getInstance().remove("USER_MST_SETTING");
                    TaskReportController taskReportController = AppContext.getInstance().getReportFactory().getTaskReportController(true);
                    taskReportController.setVisible(true);                        
                    taskReportController.setUserSetting(usersetting);
                    taskReportController.setLotDetails(response.getLotDetails()); 
        }
	else if(response.getInfoType().trim().equals("LInfoD")|| response.getInfoType().trim().equals("LInfoIP"))
	{
		
                 // The report panel is reused when one exists and opens only when lot details are
                 // present; otherwise an info message shows.
                 if(response.getLotDetails() != null && response.getLotDetails().size() > 0){
		AsuiReportPanelTopComponent ptc = (AsuiReportPanelTopComponent) AppContext.getInstance().findTopComponent("Lot Information Report");
                if (ptc == null) {
                    ptc = new AsuiReportPanelTopComponent();
                    ptc.setReportType("Lot Information Report");
                }

                ptc.setResponse(response);
                ptc.open();
                ptc.requestActive();
                ptc.setVisible(true);
            }
                 else
                 {
                     Dialogs.showInfo(AppContext.getInstance().getMainFrame(), "There is no data to show");
                 }
	}
        		
	}	
		
            /**
             * Non-empty issues are shown later on the event thread: report type MT through
             * MtIssueReportRunner, PT through PtIssueReportRunner, and other types not at all. A
             * null response shows the not-found message built with the machine label.
             */
            private void handleIssueReport(DistributionRequest response) 
            {         
                   if(response != null){
                       if(response.getIssues() != null && response.getIssues().size() > 0){  
                       if( response.getReportType().trim().equals("MT"))
                       {
                            SwingUtilities.invokeLater(new MtIssueReportRunner(this, response));                    
                       }
                       else if(response.getReportType().trim().equals("PT"))
                       {
                            SwingUtilities.invokeLater(new PtIssueReportRunner(this, response));                    
                       }
                    
                       }
                       else
                       Dialogs.showInfo(AppContext.getInstance().getMainFrame(), "There is no data to show");
                   }
                   else                   
                           Dialogs.showInfo(AppContext.getInstance().getMainFrame(), "No issue for this " + LabelTexts.getMachine()+" found");  
             }
  
  	private void handleIssueSlipResponse(AvailableOrdersMessage response)
	{
            if(response.getRequestKey()!=null && (response.getRequestKey().trim().equals("Lot_Info")||response.getRequestKey().equals("Lot_Info_Multi")))
            {
                    // Status 319 carries data and 320 means no sale order. Lot_Info goes to the
                    // batch report controller in Lot_Info mode, and Lot_Info_Multi to the multi
                    // sale order window, both for the sender only.
                    if(response.getStatus()== 319L)
                    {
                            if(response.isOriginalClient())
                            {
                                    if(response.getRequestKey().equals("Lot_Info"))
                                    {
                                         BatchReportController batchControl=BatchReportController.getInstance();
                                         batchControl.setupForMode("Lot_Info");
                                         batchControl.onMessage(response);
                                    }
                                    else if(response.getRequestKey().equals("Lot_Info_Multi"))
                                        {                                            
                                            SaleOrderMultiHandler multiSaleOrder= helper.getFilterWindow(true);
                                            multiSaleOrder.setOrderTitle("Lot_Info_Multi");
                                            multiSaleOrder.handleMessage(response);
                                            multiSaleOrder.setVisible(true);
                                        }
                                        
                            }
                    }
                    else if(response.getStatus()== 320L)
                    {
                        if(response.isOriginalClient())
                        {
                            Dialogs.showFailure( AppContext.getInstance().getMainFrame(), "No Sale Order found.");
                        }
                    }
            }
            else
            {
                // Outside the lot info keys, status 319 routes the data to the open work order or
                // issue slip window by key; FINISHED is the only key acted on without status 319.
                if(response.getStatus()== 319L && response.getRequestKey().trim().equals("WVoucher"))
		{
                    WorkOrdersTopComponent wrkTop=WorkOrdersTopComponent.findInstance();
                    if(wrkTop.isOpened())
                    {
                        wrkTop.setAvblOrdersDetails(response);
                    }
		}
                else  if(response.getStatus()== 319L && response.getRequestKey().trim().equals("ODS"))
		{
                    WorkOrdersTopComponent wrkTop=WorkOrdersTopComponent.findInstance();
                    if(wrkTop.isOpened())
                    {
                        wrkTop.setAvblOrdersDetails(response);
                    }
                    
		}
                else if(response.getStatus()== 319L && response.getRequestKey().trim().equals("OIS"))
		{
                    IssueSlipTopComponent issueSlip=IssueSlipTopComponent.findInstance();
                    if(issueSlip.isOpened())
                    {
                        issueSlip.setWorkOrders(response);
                    }
		}
                else if(response.getStatus()== 319L && (response.getRequestKey().trim().equals("OPIS") ||response.getRequestKey().trim().equals("OPISN")))
                {
                     IssueSlipTopComponent issueSlip=IssueSlipTopComponent.findInstance();
                    if(issueSlip.isOpened())
                    {
                        issueSlip.setWorkOrderProcess(response);
                    }
                    
                }
                else if(response.getStatus()== 319L && response.getRequestKey().trim().equals("ODIS"))
                {
                    IssueSlipTopComponent issueSlip=IssueSlipTopComponent.findInstance();
                    if(issueSlip.isOpened())
                    {
                        issueSlip.setWorkOrderDetail(response);
                    }                    
                }
                else  if(response.getRequestKey().trim().equals("FINISHED"))
                {                     
                    IssueSlipTopComponent issueSlip=IssueSlipTopComponent.findInstance();
                    if(issueSlip.isOpened())
                    {
                        issueSlip.setIssueSlipDetail(response);
                    }                    
                }
            }
			
	}	
                private void handleWorkOrderResponse(WorkOrderMessage lpresponse)
                {
                    // The equals checks use the untrimmed key, so padded keys fall through to the
                    // final branch; a reply with no key (an order slip's) goes there too.
                    if(lpresponse.getMsg_key()!= null && lpresponse.getMsg_key().equals("SET_WORK_ORDER"))
                    {
                        // For SET_WORK_ORDER, 447 tells an open work order window that the entry
                        // succeeded and 448 that it failed; a closed window gets nothing.
                        PrdWorkOrderTopComponent workOrderTopComp= PrdWorkOrderTopComponent.findInstance();
                        if(lpresponse.getResponse_id() == 447)
                        {                             
                            if(workOrderTopComp.isOpened())
                            {                               
                                 workOrderTopComp.workOrderEnteredSuccessfully();
                            }
                        }
                        else if(lpresponse.getResponse_id() == 448)
                        {
                            if(workOrderTopComp.isOpened())
                            {                            
                                  workOrderTopComp.workOrderEnteredFailed();
                            }
                            
                        } 
                    }
               else if(lpresponse.getMsg_key()!= null && lpresponse.getMsg_key().equals("MULTIPLE_WORK_ORDER"))       
                    {
                        WorkOrderPrinter printer=new WorkOrderPrinter();
                        WorkOrderMessage workOrderRoot=lpresponse;
                        WorkOrderPrinter masterOrdersFromServer=printer;                        
                        // When the first order builds no print, print stays null and the next
                        // order's print becomes the base, so null builds are skipped without
                        // losing later orders.
                        JasperPrint print=null;
                       // Merge the pages of every work order print into the first one
                       for(int i=0;i<workOrderRoot.getWorkOrders().size();i++)
                       {
                           WorkOrderMessage workOrder=(WorkOrderMessage) workOrderRoot.getWorkOrders().elementAt(i);
                          JasperPrint printSub=masterOrdersFromServer.buildPrint(workOrder);
                          if(print==null)
                          {
                              print=printSub;
                          }
                          else
                          {
                            if(printSub!=null){
                                for(JRPrintPage page:(List<JRPrintPage>)printSub.getPages()){
                                    print.addPage(page); 
                                }
                              
                            }
                          }
                       }
                       masterOrdersFromServer.showPrint(print);
                    }
                    else if(lpresponse.getMsg_key()!= null && lpresponse.getMsg_key().equals("MODIFY_WORK_ORDER_DT"))
                    {
                      if(lpresponse.getResponse_id() == 447)
                        {
                             if(lpresponse.isOriginalClient())
			    {
				Dialogs.showSuccess( AppContext.getInstance().getMainFrame(), "Date Modify Successfully");
			    }
                        }
                        else if(lpresponse.getResponse_id() == 448)
                        {
                                String str = "Date Modify failed \n";
			    str += lpresponse.getFailMessage() != null ? lpresponse.getFailMessage() : "";
			
			if(lpresponse.isOriginalClient())
			    {
				Dialogs.showFailure( AppContext.getInstance().getMainFrame(), str);
			    }
                        }
                        
                    }
                    else if(lpresponse.getMsg_key()!= null && lpresponse.getMsg_key().equals("DUPLICATE_WORK_ORDER"))
                    {
                        if(lpresponse.getResponse_id() == 447)
                        {
                             if(lpresponse.isOriginalClient())
			    {
				 // On duplicate success the sender's work order window is opened when needed,
				 // given the response, then focused; 448 shows the failure with any fail message.
				 PrdWorkOrderTopComponent workTopComp= PrdWorkOrderTopComponent.findInstance();
                                  if(workTopComp.isOpened()){
                                     workTopComp.setResponse(lpresponse);
                                    }
                                    else
                                    {
                                         workTopComp.open();
                                         workTopComp.setResponse(lpresponse);
                                    }
                                 workTopComp.requestActive();
                            }
                        }
                        else if(lpresponse.getResponse_id() == 448)
                        {
                                String str = "Duplicate failed \n";
			    str += lpresponse.getFailMessage() != null ? lpresponse.getFailMessage() : "";
			
			    if(lpresponse.isOriginalClient())
			    {
				Dialogs.showFailure( AppContext.getInstance().getMainFrame(), str);
			    }
                        }
                        
                    }
                    else
                    {
                        
                        OrderSlipTopComponent orderSlip;
                         orderSlip= OrderSlipTopComponent.findInstance();
                        // 319 reports success, as a modification for mode "M" and an entry
                        // otherwise; 320 and 318 go to the failure handler. All three act only on
                        // an open order slip window.
                        if(lpresponse.getResponse_id() == 319)
                        {                             
                            if(orderSlip.isOpened())
                            {
                                if(lpresponse.getMode()!=null && lpresponse.getMode().trim().equals("M"))
                                {
                                    orderSlip.orderModifiedSuccessfully();
                                }
                                else
                                {
                                    orderSlip.orderEnteredSuccessfully();
                                }
                            }
                        }
                        else if(lpresponse.getResponse_id() == 320)
                        {
                            if(orderSlip.isOpened())
                            {
                                orderSlip.orderEnteredFailed(lpresponse);
                            }
                            
                        } 
                        else if(lpresponse.getResponse_id() == 318)
			{
			    if(orderSlip.isOpened())
                            {
                                orderSlip.orderEnteredFailed(lpresponse);
                            }
                       
			}
                        // Separate from the checks above: 221 with mode "P" loads order and issue
                        // data into an open order slip. getMode is trimmed without a null check,
                        // so a 221 reply must carry a mode.
                        if(lpresponse.getResponse_id() == 221)
			{
			    if(lpresponse.getMode().trim().equals("P"))
                            {
                                 orderSlip=OrderSlipTopComponent.findInstance();
                                 if(orderSlip.isOpened())
                                 orderSlip.setOrderAndIssueData(lpresponse.getOrderData(), lpresponse.getIssueData());
                            }
			}
                    }
                }

	/**
	 * Handles a production response addressed to this client.
	 */

	private void handleResponse(MaterialClearRequest res)
	{
		// Nothing runs for other clients; all steps below are for the client that sent the
		// request.
		if (res.isOriginalClient())
		{
			// Type 316 tells an already open material clear dialog that the stock was not issued
			// (false asks the helper not to create one), then processing continues with the request
			// code checks below.
			if (res.getResponseType() == 316)
			{
				MaterialClearDialog reportPanel = helper.getMaterialClearDialog(false);
				if (reportPanel != null)
				{
					reportPanel.showNotIssuedError();
				}
			}
			// The request code picks the flow: BCF for batch clearing, DBW for disallowing, any
			// other code for the material clear and register replies. A null code does nothing
			// further.
			if (res.getRequestCode() != null)
			{

				if (res.getRequestCode().trim().equals("BCF"))
				{

					if (res.getResponseType() == 289)
					{

						// The fiscal adjustments are applied before any dialog, so ledgers and
						// account balances are current when the views update.
						applyFiscalDates(res);

						if(res.getStatusCode() == 454)
						{
							com.as.client.asui.common.Dialogs.showSuccess(AppContext.getInstance().getMainFrame(),"Success...");
						}
						
						BatchClearDialog batchDialog = helper.getBatchClearDialog(true);
						BatchRegisterTopComponent batchRegisterTC = BatchRegisterTopComponent.findInstance();

						// A final clear goes to the open batch register. Otherwise an active batch
						// clear dialog reports success and is disposed.
						if (res.isClearedFinally())
						{
							if (batchRegisterTC.isOpened())
								batchRegisterTC.batchClearedFinally(res);
						}

						else
						{

							if (batchDialog.isActive())
							{
								com.as.client.asui.common.Dialogs.showSuccess(batchDialog, "Batch cleared successfully");

								batchDialog.dispose();

							}
						}
					}
					
					else
					{

						BatchClearDialog dialogParent = helper.getBatchClearDialog(true);
						if (dialogParent.isActive())
						{
							
							// A non-empty fail message from the server is shown in place of the
							// code-specific text, and the method returns.
							if(res.getFailMessage()!=null && !res.getFailMessage().isEmpty())
							{
								com.as.client.asui.common.Dialogs.showError(dialogParent,res.getFailMessage());
								return;
							}
							
							// Each failure code maps to a reason shown on the batch clear dialog;
							// unlisted codes get a general message.
							switch (res.getResponseType())
							{

								case 212:
									com.as.client.asui.common.Dialogs.showError(dialogParent, "Sorry! Batch clearence failed due to Data not found");
									break;
								case 288:
									com.as.client.asui.common.Dialogs.showError(dialogParent, "Sorry! Batch clearence failed due to data not available");
									break;
								case 294:
									com.as.client.asui.common.Dialogs.showError(dialogParent, "Sorry! Batch clearence failed due to consumption not updated");
									break;
								case 291:
									com.as.client.asui.common.Dialogs.showError(dialogParent, "Sorry! Batch clearence failed as Material consumption not found");
									break;
								case 293:
									com.as.client.asui.common.Dialogs.showError(dialogParent, "Sorry! Batch clearence failed due to Disallow to worker is not done");
									break;
								case 295:
									com.as.client.asui.common.Dialogs.showError(dialogParent, "Sorry! Batch clearence failed due to closing balance not updated");
									break;
								case 297:
									com.as.client.asui.common.Dialogs.showError(dialogParent, "Sorry! Batch clearence failed as material rate not updated");
									break;

								
								case 296:
									com.as.client.asui.common.Dialogs.showError(dialogParent, "Sorry! Batch clearence failed as total Job Rate not updated");
									break;

								case 298:
									com.as.client.asui.common.Dialogs.showError(dialogParent, "Sorry! batch cannot be cleared due to Master data updation failed");
									break;

								case 299:
									com.as.client.asui.common.Dialogs.showError(dialogParent, "Sorry! batch cannot be cleared due to Output data updation failed");
									break;

								case 300:
									com.as.client.asui.common.Dialogs.showError(dialogParent, "Sorry! batch cannot be cleared due to Input data updation failed");
									break;
								case 292:
									com.as.client.asui.common.Dialogs.showError(dialogParent, "Sorry! Batch clearence failed ");
									break;
								default:
									com.as.client.asui.common.Dialogs.showError(dialogParent, "Sorry! batch cannot be cleared");
									break;
							}
						}
						else
						{

							// When the batch clear dialog is not active, the fail message goes to
							// the open batch register instead.
							BatchRegisterTopComponent batchRegisterTC = BatchRegisterTopComponent.findInstance();
							if (batchRegisterTC.isOpened())
								batchRegisterTC.batchClearFailed(res.getFailMessage());



						}
					}


				}

				else if (res.getRequestCode().trim().equals("DBW"))
				{
					// 462 reports success. The listed failure codes show a warning, or an error
					// for 300. Any other code resets the cursor and shows the fail message. The
					// DBW frame is disposed afterwards in every case.
					switch (res.getResponseType())
					{

						case 462:
							if (res.isOriginalClient())
							{
								com.as.client.asui.common.Dialogs.showSuccess(AppContext.getInstance().getMainFrame(), "Disallowed successfully.");
							}
							break;		
						case 288:
							if (res.isOriginalClient())
							{
								com.as.client.asui.common.Dialogs.showWarning(AppContext.getInstance().getMainFrame(), "Disallowed failed.");
							}
							break;
						case 293:
							if (res.isOriginalClient())
							{
								com.as.client.asui.common.Dialogs.showWarning(AppContext.getInstance().getMainFrame(), "Disallowed failed.");
							}
							break;		
					
						case 295:
							if (res.isOriginalClient())
							{
								com.as.client.asui.common.Dialogs.showWarning(AppContext.getInstance().getMainFrame(), "Disallowed failed.");
							}
							break;

						case 291:
							if (res.isOriginalClient())
							{
								com.as.client.asui.common.Dialogs.showWarning(AppContext.getInstance().getMainFrame(), "Disallowed failed.");
							}
							break;
							
						case 283:
							if (res.isOriginalClient())
							{
								com.as.client.asui.common.Dialogs.showWarning(AppContext.getInstance().getMainFrame(), "Disallowed failed.");
							}
							break;
						case 298:
							if (res.isOriginalClient())
							{
								com.as.client.asui.common.Dialogs.showWarning(AppContext.getInstance().getMainFrame(), "Disallowed failed.");
							}
							break;
						case 300:
							if (res.isOriginalClient())
							{
								com.as.client.asui.common.Dialogs.showError(AppContext.getInstance().getMainFrame(), "Disallowed failed.");
							}
							break;
						default:
							if (res.isOriginalClient())
							{
								ComponentUtil.resetCursor();
								ComponentUtil.showFailure("Disallowed failed.  \n", res.getFailMessage());
							}
					}

					ReportTableDialog DisallowFrame = (ReportTableDialog) AppContext.getInstance().getOpenFrame("DBW");

					if (DisallowFrame != null)
					{
						DisallowFrame.dispose();
					}
				}

				else
				{

					switch (res.getResponseType())
					{
						case 278:
							
							// getMaterialClearDialog(true) creates the dialog when needed. The
							// return is shown with the hub's title field, then the dialog is
							// centred and made visible.
							MaterialClearDialog reportPanel = helper.getMaterialClearDialog(true);
							if (reportPanel != null)
							{
								reportPanel.displayReturn(res, title);
							}
							
							reportPanel.setLocation(ComponentUtil.getCenteredLocation(reportPanel.getSize()));
							reportPanel.setVisible(true);
							break;
						case 282:
							// Response 282 applies the fiscal adjustments before the dialog
							// reports the update.
							applyFiscalDates(res);

							MaterialClearDialog reportFrame1 = helper.getMaterialClearDialog(true);
							if (reportFrame1 != null)
							{
								reportFrame1.showUpdateSuccess();
							}
							break;
						case 283:
							MaterialClearDialog disallowframe = helper.getMaterialClearDialog(true);
							if (disallowframe != null)
							{
								disallowframe.showUpdateFailure();
							}
							break;

						case 289:

							BatchClearDialog batchDialog = helper.getBatchClearDialog(true);
							
							// Empty batch details show a note and stop before the batch clear
							// dialog is filled.
							if ((res.getBatchDetails() == null) || res.getBatchDetails().isEmpty()) 
							{
								com.as.client.asui.common.Dialogs.showInfo(AppContext.getInstance().getMainFrame(), "There is no data to show for this batch");
								return;
							}

							if (batchDialog != null)
								batchDialog.showEntries(res.getBatchDetails(), title);

							batchDialog.setLocation(ComponentUtil.getCenteredLocation(batchDialog.getSize()));
							batchDialog.showMessage(res);
							batchDialog.setVisible(true);

							break;
						case 288:
						case 290:

							// 288 and 290 send the fail message to the open batch register.
							BatchRegisterTopComponent batchRegisterTC = BatchRegisterTopComponent.findInstance();

							if (batchRegisterTC.isOpened())
								batchRegisterTC.batchClearFailed(res.getFailMessage());
							break;
						case 279:
							BatchRegisterTopComponent materialRegisterTC = BatchRegisterTopComponent.findInstance();

							if (materialRegisterTC.isOpened())
								materialRegisterTC.MaterialInfoFailed();
							break;

						case 281:
							BatchRegisterTopComponent supplyRegisterTC = BatchRegisterTopComponent.findInstance();

							if (supplyRegisterTC.isOpened())
								supplyRegisterTC.SupplyInfoFailed();
							break;

						case 280:
							AsuiReportPanelTopComponent supplyframe = (AsuiReportPanelTopComponent) AppContext.getInstance().getTopComponent(
									"Supply Report");

							if (supplyframe == null)
							{
								supplyframe = new AsuiReportPanelTopComponent();
								supplyframe.setReportType("Supply Report");
							}
							// The response carries the hub's title into the Supply Report view.
							res.setTitle(title);
							supplyframe.setResponse(res);
							supplyframe.open();
							supplyframe.requestActive();
							supplyframe.setVisible(true);

							break;

						default:
							if (res.isOriginalClient())
							{
								ComponentUtil.resetCursor();
								ComponentUtil.showFailure("Failed.  \n", res.getFailMessage());
							}
							break;
					}
				}
			}
		}
	}

	/**
	 * Applies the three adjustment lists of a clear reply for its fiscal start date: account and
	 * item adjustments through LedgerRefresher, then balance adjustments through applyAdjustments.
	 */
	private void applyFiscalDates(MaterialClearRequest res)
	{
		LedgerRefresher.applyAccountAdjustments(res.getAccountAdjustments(), res.getFy_from_date());
		LedgerRefresher.applyItemAdjustments(res.getItemAdjustments(), res.getFy_from_date());

		applyAdjustments(res.getFy_from_date(), res.getBalanceAdjustments());
	}

	
	/**
	 * For each adjustment, its amount is added to the account's opening amount when the current
	 * fiscal year starts after the given date, and to its amount when the year ends after it.
	 * Matching account register entries get the same additions, rounded to the client's decimal
	 * places. Example: a date before the year's start grows both totals; a date inside the year
	 * grows only the amount.
	 */
	private void applyAdjustments(Date fiscalYearFromDate, Vector fiscalAdjustments)
	{
		// A null list means there is nothing to adjust.
		if (fiscalAdjustments == null)
			return;
		for (int loop = 0; loop < fiscalAdjustments.size(); loop++)
		{
			AccountBalance vectorBatch = (AccountBalance) fiscalAdjustments.elementAt(loop);

			// The account must be cached; getAccountById returns null for an unknown id.
			AccountMessage batch = getAccountById(vectorBatch.getAccountId());

			if (AppContext.getInstance().getFiscalYear().getFromDate().compareTo(fiscalYearFromDate) == 1)
				batch.setOpeningAmount(AppContext.getInstance().getAmountConverter().toBigDecimal(batch.getOpeningAmount()).add(
					AppContext.getInstance().getAmountConverter().toBigDecimal(vectorBatch.getAmount())));
			if (AppContext.getInstance().getFiscalYear().getToDate().compareTo(fiscalYearFromDate) == 1)
				batch.setAmount(AppContext.getInstance().getAmountConverter().toBigDecimal(batch.getAmount()).add(
					AppContext.getInstance().getAmountConverter().toBigDecimal(vectorBatch.getAmount())));

			// to update the amount in account registers entries
			for (int i = 0; i < entries.size(); i++)
			{
				AccountMessage accountMessage = (AccountMessage) entries.elementAt(i);

				if (accountMessage.getAccountId() == vectorBatch.getAccountId())
				{
					if (AppContext.getInstance().getFiscalYear().getFromDate().compareTo(fiscalYearFromDate) == 1)
						accountMessage.setOpeningAmount((AppContext.getInstance().getAmountConverter().roundToScale(
							AppContext.getInstance().getDecimalPlaces(), accountMessage.getOpeningAmount())).add(
							(AppContext.getInstance().getAmountConverter().roundToScale(AppContext.getInstance().getDecimalPlaces(), vectorBatch.getAmount()))));
					if (AppContext.getInstance().getFiscalYear().getToDate().compareTo(fiscalYearFromDate) == 1)
						accountMessage.setAmount((AppContext.getInstance().getAmountConverter().roundToScale(
							AppContext.getInstance().getDecimalPlaces(), accountMessage.getAmount())).add(
							(AppContext.getInstance().getAmountConverter().roundToScale(AppContext.getInstance().getDecimalPlaces(), vectorBatch.getAmount()))));
				}
			}
		}
	}

    /**
     * First handles a GET_WORKER_ISSUE_MAT reply, then, independently, the response id: 34 and 217
     * report a modify failure; 157 a create failure; 216 a duplicate name; 214 replaces a modified
     * worker and its account in every cache; 158 adds a new worker and account. Other ids report
     * failure to modify or create listeners.
     */
    private void handleWorkerIssue(CostRecord msg) {
        if ((msg.getMsg_key() != null) && msg.getMsg_key().equals("GET_WORKER_ISSUE_MAT")) {
            // For a quality slip, the text lists the limit, the issued amount and, when the limit
            // is greater, the amount still available. It appears only when the issued amount is
            // above zero. Example: limit 500 and issued 200 add "Available 300".
            if ("FOR_QUALITY_SLIP".equals(msg.getOldName())) {
                AccountMessage acc = getAccountById(msg.getAccountId());
                String text = msg.getName() + "\n Material Limit ";
                AppContext.getInstance().getAmountConverter();
                text = text + AdcNumberFormatter.getDefault().setAmount(acc.getLimitInfo().getMaterialLimit());
                text = text + "\n Material Issued ";
                AppContext.getInstance().getAmountConverter();
                text = text + AdcNumberFormatter.getDefault().setAmount(msg.getAmount());
                if (BigDecimalUtils.isGreater(acc.getLimitInfo().getMaterialLimit(), msg.getAmount())) {
                    text = text + "\n Available ";
                    AppContext.getInstance().getAmountConverter();
                    text = text + AdcNumberFormatter.getDefault().setAmount(BigDecimalUtils.difference(
                                    new Object[] {acc.getLimitInfo().getMaterialLimit(),
                                    msg.getAmount()}));
                }
                AppContext.getInstance().getAmountConverter();
                if (AdcNumberFormatter.getDefault().setAmount(msg.getAmount()).
                        doubleValue() > 0) {
                    Dialogs.showMessage(null, text);
                }
            } else {
                IssueSlipTopComponent win = IssueSlipTopComponent.findInstance();
                if (win.isOpened()) {
                    win.setWorkerStrict(msg);
                }
            }
        }
        // The id switch runs even after a GET_WORKER_ISSUE_MAT reply was handled above.
        switch (msg.getResponse_id()) {
            case 34:
            case 217:
                for (Enumeration elms = AppContext.getInstance().getModifyListeners().elements(); elms.hasMoreElements();) {
                    DepartmentDeleteListener listener = (DepartmentDeleteListener) elms.nextElement();
                    listener.prd_modify_failed(
                            msg.isOriginalClient(),
                            msg.getName(),
                            msg.getResponse_id(),
                            171L);
                }
                break;

            case 157:
                for (Enumeration elms = AppContext.getInstance().getJobWorkerListeners().elements(); elms.hasMoreElements();) {
                    JobWorkerListener listener = (JobWorkerListener) elms.nextElement();
                    listener.job_worker_created_failed(msg);
                }
                break;

            case 216:
                Dialogs.showError(
                        AppContext.getInstance().getMainFrame(),
                        "Duplicate worker name will not allow.");
                break;

            case 214:
                // The cached lists that show workers and accounts are cleared before the worker is
                // replaced.
                AppContext.getInstance().clearCache("CollectionWorker");
                AppContext.getInstance().clearCache("account");
                AppContext.getInstance().clearCache("Journal");
                AppContext.getInstance().clearCache("DebtorCreditor");
                if ((msg.getWorkerType() != null) && msg.getWorkerType().trim().equals(
                        "CBoy")
                        && msg.isOriginalClient()) {
                    Dialogs.showSuccess(AppContext.getInstance().getMainFrame(),
                            "Collection boy update success.");
                }
                String old_name = "";
                // The old worker and its account are read from the id caches first. The new
                // message then takes the worker's place, while the old account object is updated
                // in place and re-keyed under the new name.
                CostRecord old = (CostRecord) AppContext.getInstance().getWorkersById().get(msg.getId());
                AccountMessage old_mesage = (AccountMessage) AppContext.getInstance().getAccountsById().get(
                        old.getAccountId());
                if (old.getId() == msg.getId()) {
                    old_name = old.getName().trim();
                    AppContext.getInstance().getCollectionWorkers().removeElement(old);
                    AppContext.getInstance().getAccounts().removeElement(old_mesage);
                    AppContext.getInstance().getAccountsByName().remove(old_name);
                    AppContext.getInstance().getWorkersByName().remove(old_name);
                    AppContext.getInstance().getCollectionWorkers().addElement(msg);
                    old_mesage.setName(msg.getName());
                    old_mesage.getContact().setAddress(msg.getAddress());
                    old_mesage.getContact().setPhone(msg.getPhone());
                    old_mesage.getContact().setEmail(msg.getEmail());
                    old_mesage.setGroupId(msg.getGroupId());
                    AppContext.getInstance().getAccounts().add(old_mesage);
                    AppContext.getInstance().getAccountsById().put(
                            old_mesage.getId(),
                            old_mesage);
                    AppContext.getInstance().getAccountsByName().put(
                            msg.getName().trim(),
                            old_mesage);
                    AppContext.getInstance().getWorkersById().put(
                            msg.getId(),
                            msg);
                    AppContext.getInstance().getWorkersByName().put(
                            msg.getName().trim(),
                            msg);
                    AppContext.getInstance().getWorkersByAccount().put(
                            msg.getAccountId(),
                            msg);
                }
                for (Enumeration elms = AppContext.getInstance().getModifyListeners().elements(); elms.hasMoreElements();) {
                    DepartmentDeleteListener listener = (DepartmentDeleteListener) elms.nextElement();
                    // Collection boys ("CBoy") are reported with reference 711, all other workers
                    // with 171.
                    if ((msg.getWorkerType() != null) && msg.getWorkerType().trim().equals("CBoy")) {
                        listener.prd_modify_sucessfully(
                                msg.isOriginalClient(),
                                msg.getName(),
                                711L,
                                old_name, msg.getDepartmentId());
                    } else {
                        listener.prd_modify_sucessfully(
                                msg.isOriginalClient(),
                                msg.getName(),
                                171L,
                                old_name, msg.getDepartmentId());
                    }
                }
                break;

            case 158:
                AppContext.getInstance().clearCache("CollectionWorker");
                // The worker list and its three indexes are created together when the collection
                // worker list is missing.
                if (AppContext.getInstance().getCollectionWorkers() == null) {
                    AppContext.getInstance().setCollectionWorkers(
                            new Vector<>());
                    AppContext.getInstance().setWorkersById(
                            new Hashtable());
                    AppContext.getInstance().setWorkersByName(new Hashtable());
                    AppContext.getInstance().setWorkersByAccount(
                            new Hashtable());
                }
                AppContext.getInstance().getCollectionWorkers().addElement(msg);
                AppContext.getInstance().getWorkersById().put(msg.getId(), msg);
                AppContext.getInstance().getWorkersByName().put(
                        msg.getName().trim(), msg);
                AppContext.getInstance().getWorkersByAccount().put(
                        msg.getAccountId(), msg);
                // The new worker's account is built from the message with account type "W" and the
                // current financial year's start as its fiscal date.
                AccountMessage obj = new AccountMessage();
                obj.setAccountId(msg.getAccountId());
                obj.setWorkerId(msg.getId());
                obj.setName(msg.getName());
                obj.getContact().setAddress(msg.getAddress());
                obj.setGroupId(msg.getGroupId());
                obj.getContact().setPhone(msg.getPhone());
                obj.setCreatedDate(msg.getEntryDate());
                obj.setModifiedDate(msg.getEntryDate());
                obj.setAccountType("W");
                obj.setCode(msg.getCode());
                obj.setWorkerType(msg.getWorkerType());
                obj.setOpeningBalance(msg.getAmount());
                obj.setFy_from_date(AppContext.getInstance().getFinancialYear().getFromDate());
                AppContext.getInstance().clearCache("account");
                AppContext.getInstance().clearCache("interestLedgerList");
                AppContext.getInstance().clearCache("Journal");
                AppContext.getInstance().clearCache("CashBank");
                AppContext.getInstance().clearCache("Cash");
                AppContext.getInstance().clearCache("Bank");
                AppContext.getInstance().clearCache("DebtorCreditor");
                AppContext.getInstance().clearCache("AllWorlers");
                AppContext.getInstance().getAccountsById().put(
                        new Long(obj.getId()), obj);
                AppContext.getInstance().getAccountsByName().put(
                        obj.getName(), obj);
                AppContext.getInstance().getAllAccountsById().put(
                        new Long(obj.getId()), obj);
                AppContext.getInstance().getAccounts().addElement(obj);
                // The opening balance is added to the ledger group's previous balance when the
                // financial year starts after the account's fiscal date, and to its current
                // balance when the year ends after it; a missing balance starts at zero.
                LedgerGroup batch_reccord = getLedgerGroupById(obj.getGroupId());
                if (AppContext.getInstance().getFinancialYear().getFromDate().compareTo(obj.getFy_from_date()) == 1) {
                    if (batch_reccord.getPreviousBalance() == null) {
                        batch_reccord.setPreviousBalance(BigDecimal.ZERO);
                    }
                    AppContext.getInstance().getAmountConverter();
                    BigDecimal balance = NumberFormatter.normalize(
                                batch_reccord.getPreviousBalance());
                    AppContext.getInstance().getAmountConverter();
                    batch_reccord.setPreviousBalance(
                            balance.add(
                            NumberFormatter.normalize(
                                obj.getOpeningBalance())));
                }
                if (AppContext.getInstance().getFinancialYear().getToDate().compareTo(obj.getFy_from_date()) == 1) {
                    if (batch_reccord.getCurrentBalance() == null) {
                        batch_reccord.setCurrentBalance(BigDecimal.ZERO);
                    }
                    AppContext.getInstance().getAmountConverter();
                    BigDecimal balance = NumberFormatter.normalize(
                                batch_reccord.getCurrentBalance());
                    AppContext.getInstance().getAmountConverter();
                    batch_reccord.setCurrentBalance(
                            balance.add(
                            NumberFormatter.normalize(
                                obj.getOpeningBalance())));
                }
                for (Enumeration elms = AppContext.getInstance().getJobWorkerListeners().elements(); elms.hasMoreElements();) {
                    JobWorkerListener listener = (JobWorkerListener) elms.nextElement();
                    listener.job_worker_created_sucessfully(msg);
                }

                break;

            default:
                // For unlisted ids, a modification reply goes to modify listeners and any other
                // reply to job worker listeners, both as failures.
                if (msg.isModification()) {
                    for (Enumeration elms = AppContext.getInstance().getModifyListeners().elements(); elms.hasMoreElements();) {
                        DepartmentDeleteListener listener = (DepartmentDeleteListener) elms.nextElement();
                        listener.prd_modify_failed(
                                msg.isOriginalClient(),
                                msg.getName(),
                                msg.getResponse_id(),
                                171L);
                    }
                } else {
                    for (Enumeration elms = AppContext.getInstance().getJobWorkerListeners().elements(); elms.hasMoreElements();) {
                        JobWorkerListener listener = (JobWorkerListener) elms.nextElement();
                        listener.job_worker_created_failed(msg);
                    }
                }
        }
    }

    /**
     * 165 is success. Only for the sending client is the master removed from the list and both
     * indexes, cachedNames reset, and the delete listeners told with reference 176. Every other id
     * reports failure to all delete listeners.
     */
    private void handleProcessDeleted(ProcessDeleteMessage msg) {
        switch (msg.getResponseId()) {
            case 165:
                if (msg.isOriginalClient()) {
                    Dialogs.showSuccess(
                            AppContext.getInstance().getMainFrame(),
                            "Process Deleted Successfully.");
                    cachedNames = null;
                    for (int i = 0; i < messageList.size(); i++) {
                        ItemRecord cm = messageList.elementAt(i);
                        if ((cm != null)
                                && (cm.getId() == msg.getId())) {
                            messageList.removeElementAt(i);
                            messagesById.remove(new Long(msg.getId()));
                            messagesByName.remove(msg.getName().trim());
                        }
                    }
                    for (Enumeration elms = AppContext.getInstance().getDeleteListeners().elements(); elms.hasMoreElements();) {
                        DeleteListener listener = (DeleteListener) elms.nextElement();
                        listener.prd_deleted_sucessfully(
                                msg.isOriginalClient(),
                                msg.getName().trim(),
                                176L);
                    }
                }

                break;
            default:
                for (Enumeration elms = AppContext.getInstance().getDeleteListeners().elements(); elms.hasMoreElements();) {
                    DeleteListener listener = (DeleteListener) elms.nextElement();
                    listener.prd_deleted_failed(
                            msg.isOriginalClient(),
                            msg.getName().trim(),
                            msg.getResponseId(),
                            176L);
                }

        }
    }

    /**
     * 212 and unlisted ids show a batch not-found error, and 212 also disposes the quality memo
     * dialog; 189 shows a transaction not-found error; 187 delivers the data to the window named
     * by the trimmed slip type.
     */
    private void handleSlipOpen(LotInfoListMessage msg) {
        switch (msg.getResponseId()) {
            case 212:
                String error_msg = "Data does not found against this batch";
                Dialogs.showError(
                        AppContext.getInstance().getMainFrame(),
                        error_msg);
                // Any exception from getting or disposing the memo dialog is ignored, so a missing
                // dialog does not stop the error path.
                try {
                    QualitySlipMemoDialog quality = helper.getQualitySlipMemoDialog(false);
                    quality.dispose();
                } catch (Exception e) {
                    // ignored
                }
                break;
            case 187:
                if (msg.getSlipType().trim().equals("QualitySlip")
                        || msg.getSlipType().trim().equals("QualitySlipO")) {
                    QualitySlipTopComponent get_qality_app = QualitySlipTopComponent.findInstance();
                    // A closed quality slip window is filled before open, so it opens with the
                    // items already set.
                    if (!get_qality_app.isOpened()) {
                        get_qality_app.setItems_info(msg);
                        get_qality_app.open();
                        get_qality_app.requestActive();
                    } else {
                        get_qality_app.setItems_info(msg);
                        get_qality_app.requestActive();
                    }
                } else if (msg.getSlipType().trim().equals("ReturnSlip")) {
                    ReturnSlipTopComponent return_item = ReturnSlipTopComponent.findInstance();
                    if (return_item.isOpened()) {
                        return_item.setItemsInfo(msg.getItems());
                    }
                } else if (msg.getSlipType().trim().equals("TransferSlip")) {
                    TransferSlipTopComponent return_item = TransferSlipTopComponent.findInstance();
                    if (return_item.isOpened()) {
                        return_item.setItemsInfo(msg.getItems());
                    }
                } else if (msg.getSlipType().trim().equals("ConversionSlip")) {
                    ConversionSlipTopComponent convert_item = ConversionSlipTopComponent.findInstance();
                    if (convert_item.isOpened()) {
                        convert_item.setItemsInfo(msg.getItems());
                    }
                } else if (msg.getSlipType().trim().equals("RejectionSlip")) {
                    RejectionSlipTopComponent qualityCheckRejection = RejectionSlipTopComponent.findInstance();
                    if (qualityCheckRejection.isOpened()) {
                        qualityCheckRejection.setItemsInfo(msg.getItems());
                    }
                } else if (msg.getSlipType().trim().equals("ShiftSlip")) {
                    ShiftSlipTopComponent shift_item = ShiftSlipTopComponent.findInstance();
                    if (shift_item.isOpened()) {
                        shift_item.setItemsInfo(msg.getItems());
                    }
                } else if (msg.getSlipType().trim().equals("QualitySlipD")) {
                    // getQualitySlipMemoDialog(true) creates the memo dialog when needed; it is
                    // filled, centred and shown.
                    QualitySlipMemoDialog quality = helper.getQualitySlipMemoDialog(true);
                    quality.showDetails(msg);
                    quality.setLocation(ComponentUtil.centerLocation(quality.getSize()));
                    quality.setVisible(true);
                } else if (msg.getSlipType().trim().equals("BarcodeEntry")) {
                    QualitySlipTopComponent get_qlity_app = QualitySlipTopComponent.findInstance();
                    if (!get_qlity_app.isOpened()) {
                        get_qlity_app.setBarcodeInfo(msg);
                        get_qlity_app.open();
                        get_qlity_app.requestActive();
                    } else {
                        get_qlity_app.setBarcodeInfo(msg);
                        get_qlity_app.requestActive();
                    }
                }
                break;
            case 189:
                String msg_string = "Data does not found against this transaction";

                Dialogs.showError(
                        AppContext.getInstance().getMainFrame(),
                        msg_string);
                break;
            default:
                error_msg = "Data does not found against this batch";
                Dialogs.showError(
                        AppContext.getInstance().getMainFrame(),
                        error_msg);
        }
    }

    /**
     * 156 is success: delete listeners hear reference 169, both name lists reset, and the job
     * (delete type 169) or quality check (type 166) leaves the job map; type 166 also notifies the
     * listeners again with 166. Failures pass the fail message for types 169 and 166 and the name
     * otherwise.
     */
    private void handleJobDeleted(JobDeleteMessage msg) {
        switch (msg.getResponseId()) {
            case 156:
                if (msg.isOriginalClient()) {
                    if (msg.getDeleteType() == 169L) {
                        Dialogs.showSuccess(
                                AppContext.getInstance().getMainFrame(),
                                "Job Deleted Successfully.");
                    }
                }
                for (Enumeration elms = AppContext.getInstance().getDeleteListeners().elements(); elms.hasMoreElements();) {
                    DeleteListener listener = (DeleteListener) elms.nextElement();
                    listener.prd_deleted_sucessfully(
                            msg.isOriginalClient(),
                            msg.getName().trim(),
                            169L);
                }
                // Both name lists are reset for any successful delete, whatever its type.
                pendingNames = null;
                knownNames = null;
                if (msg.getDeleteType() == 169L) {
                    for (int i = 0; i < getKeyedValues().getValues().size(); i++) {
                        JobCreatedMessage jr = (JobCreatedMessage) getKeyedValues().getValues().elementAt(i);
                        if (jr != null) {
                            if (jr.getId() == msg.getId()) {
                                getKeyedValues().removeByKey(Long.valueOf(msg.getId()));
                            }
                        }
                    }
                }
                if (msg.getDeleteType() == 166L) {
                    if (msg.isOriginalClient()) {
                        Dialogs.showSuccess(
                                AppContext.getInstance().getMainFrame(),
                                "Quality Check Deleted Successfully.");
                    }
                    for (int i = 0; i < getKeyedValues().getValues().size(); i++) {
                        JobCreatedMessage jr = (JobCreatedMessage) getKeyedValues().getValues().elementAt(i);
                        if (jr != null) {
                            if (jr.getId() == msg.getId()) {
                                getKeyedValues().removeByKey(Long.valueOf(msg.getId()));
                            }
                        }
                    }

                    for (Enumeration elms2 = AppContext.getInstance().getDeleteListeners().elements(); elms2.hasMoreElements();) {
                        DeleteListener listener = (DeleteListener) elms2.nextElement();
                        listener.prd_deleted_sucessfully(
                                msg.isOriginalClient(),
                                msg.getName().trim(),
                                166L);
                    }
                }

                break;
            default:
                for (Enumeration elms = AppContext.getInstance().getDeleteListeners().elements(); elms.hasMoreElements();) {
                    DeleteListener listener = (DeleteListener) elms.nextElement();
                    listener.prd_deleted_failed(
                            msg.isOriginalClient(),
                            ((msg.getDeleteType() == 169L) || (msg.getDeleteType() == 166L) ? msg.getFailMessage() : msg.getName().trim()),
                            msg.getResponseId(),
                            msg.getDeleteType());
                }
        }
    }

    /**
     * 162 removes the machine from the list and both indexes and tells delete listeners with
     * reference 173; other ids report failure. The machine list must be loaded.
     */
    private void handleLineItemDeleted(LineItemDeleteMessage msg) {
        switch (msg.getResponseId()) {
            case 162:

                for (int i = 0; i < items.size(); i++) {
                    MachineRecord hs = items.elementAt(i);
                    if ((hs != null)
                            && (hs.getId() == msg.getId())) {
                        items.removeElementAt(i);
                        itemsById.remove(new Long(msg.getId()));
                        entriesByName.remove(msg.getName().trim());
                    }
                }
                for (Enumeration elms = AppContext.getInstance().getDeleteListeners().elements(); elms.hasMoreElements();) {
                    DeleteListener listener = (DeleteListener) elms.nextElement();
                    listener.prd_deleted_sucessfully(
                            msg.isOriginalClient(),
                            msg.getName().trim(),
                            173L);
                }
                break;
            default:
                for (Enumeration elms = AppContext.getInstance().getDeleteListeners().elements(); elms.hasMoreElements();) {
                    DeleteListener listener = (DeleteListener) elms.nextElement();
                    listener.prd_deleted_failed(
                            msg.isOriginalClient(),
                            msg.getName().trim(),
                            msg.getResponseId(),
                            173L);
                }
                break;
        }
    }

    /**
     * 159 removes the worker from the collection list and its id and name caches, plus the account
     * found under the same id, then notifies with reference 171; other ids report failure.
     */
    private void handleWorkerDeleted(WorkerDeleteMessage msg) {
        switch (msg.getResponseId()) {
            case 159:
                AppContext.getInstance().clearCache("CollectionWorker");
                for (int i = 0; i < (AppContext.getInstance().getCollectionWorkers().size()); i++) {
                    CostRecord team = (CostRecord) (AppContext.getInstance().getCollectionWorkers()).elementAt(i);
                    if ((team != null)
                            && (team.getId() == msg.getWorkerId())) {
                        (AppContext.getInstance().getCollectionWorkers()).removeElementAt(i);
                        AppContext.getInstance().getWorkersById().remove(
                                new Long(msg.getWorkerId()));
                        AppContext.getInstance().getWorkersByName().remove(
                                msg.getName().trim());

                        AccountMessage acc;
                        // The account is looked up with the worker id; a miss leaves the account
                        // caches untouched.
                        if ((acc = getAccountById(msg.getWorkerId())) != null) {
                            AppContext.getInstance().getAccounts().removeElement(acc);
                            AppContext.getInstance().getAccountsById().remove(
                                    acc.getId());
                            AppContext.getInstance().getAccountsByName().remove(
                                    acc.getName());
                        }
                    }
                }
                for (Enumeration elms = AppContext.getInstance().getDeleteListeners().elements(); elms.hasMoreElements();) {
                    DeleteListener listener = (DeleteListener) elms.nextElement();
                    listener.prd_deleted_sucessfully(
                            msg.isOriginalClient(),
                            msg.getName().trim(),
                            171L);
                }
                break;

            default:
                for (Enumeration elms = AppContext.getInstance().getDeleteListeners().elements(); elms.hasMoreElements();) {
                    DeleteListener listener = (DeleteListener) elms.nextElement();
                    listener.prd_deleted_failed(
                            msg.isOriginalClient(),
                            msg.getName().trim(),
                            msg.getResponseId(),
                            171L);
                }
        }
    }

   /**
    * Code 322 applies the slip's account descriptions, ledger balances and item and fiscal
    * adjustments, then tells an open order receipt view of success. Any other code tells that view
    * of failure when the slip type is "W". The switch below then handles the code again.
    */
   private void handleSlipResponse(LotRecord response) {
      if (response.getResponseCode() == 322) {
         if (response.getAccountMessages() != null) {
            Iterator accountIterator = response.getAccountMessages().iterator();

            while(accountIterator.hasNext()) {
               AccountMessage received = (AccountMessage)accountIterator.next();
               AccountMessage existing;
               // A cached account takes the new description; otherwise the description goes to the
               // cached cost record with that user id.
               if ((existing = this.getAccountById(received.getUser_id())) != null) {
                  if (received.getDesc() != null) {
                     existing.setDesc(received.getDesc());
                  }
               } else {
                  CostRecord costRecord = this.getCachedCostRecord(received.getUser_id());
                  if (received.getDesc() != null) {
                     costRecord.setDesc(received.getDesc());
                  }
               }
            }
         }

         Iterator batchIterator;
         if (response.getBatchRecords() != null) {
            batchIterator = response.getBatchRecords().iterator();

            while(batchIterator.hasNext()) {
               LedgerGroup received = (LedgerGroup)batchIterator.next();
               LedgerGroup existing = this.getLedgerGroupById(received.getId());

               // A null balance becomes 0.00, so a listed group never keeps its older balance.
               if (received.getBalance() != null) {
                  existing.setBalance(received.getBalance());
               } else {
                  existing.setBalance(new BigDecimal("0.00"));
               }
            }
         }

         LedgerRefresher.applyItemAdjustments(response.getReceiptItems(), response.getFy_from_date());

         this.applyAdjustments(response.getFy_from_date(), response.getAdjustments());

         OrderReceiptTopComponent orderReceipt;
         if ((orderReceipt = OrderReceiptTopComponent.findInstance()).isOpened()) {
            orderReceipt.receiptEnteredSuccessfully();
         }
      } else {
         OrderReceiptTopComponent orderReceipt;
         if (response.getSlipType() != null && response.getSlipType().equals("W") && (orderReceipt = OrderReceiptTopComponent.findInstance()).isOpened()) {
        	 orderReceipt.receiptEntranceFailed(response);
         }
      }

      switch(response.getResponseCode()) {
      case 34:
         if (response.isOriginalClient()) {
            Dialogs.showError(AppContext.getInstance().getMainFrame(), "Shift Slip transaction Failed. " + ArrayUtils.toText(response.getFailMessage()));
         }
         break;
      case 167:
         // 167 warns that the slip has no data, then re-enables the quality slip's checked button
         // and the transfer slip's submit button when they are open.
         Dialogs.showWarning(AppContext.getInstance().getMainFrame(), "Data not found for this Slip.");
         TransferSlipTopComponent transferSlip;
         QualitySlipTopComponent qualitySlip;
         if ((qualitySlip = QualitySlipTopComponent.findInstance()).isOpened()) {
        	 qualitySlip.setCheckedButton(true);
         }

         if ((transferSlip = TransferSlipTopComponent.findInstance()).isOpened()) {
            transferSlip.setSubmitEnable(true);
         }

         return;
      case 168:
         // 168 applies item and fiscal adjustments, clears a conversion slip for the sender, tells
         // slip listeners of success and queues SlipCreatedTask on the event thread.
         LedgerRefresher.applyItemAdjustments(response.getSlipItems(), response.getFy_from_date());

         this.applyAdjustments(response.getFy_from_date(), response.getAdjustments());
         ConversionSlipTopComponent conversionSlip;
         if (response.isOriginalClient() && response.getSlipType().trim().equals("C")) {
            if ((conversionSlip = ConversionSlipTopComponent.findInstance()).isOpened()) {
               conversionSlip.clear();
            }
         }

         Enumeration successListeners = AppContext.getInstance().getSlipListeners().elements();

         while(successListeners.hasMoreElements()) {
            SlipCreatedListener listener;
            (listener = (SlipCreatedListener)successListeners.nextElement()).Slip_Created_Successfully(response);
         }

         SwingUtilities.invokeLater(new SlipCreatedTask(this, response));
         break;
      case 371:
         com.as.productionprint.SlipPrinter printer;
         (printer = new com.as.productionprint.SlipPrinter()).setDirectPrint(response.isDirectPrintRequest());
         printer.print(response);
         break;
      case 378:
         // A date error re-enables the window that sent the slip: for "Q" the memo dialog or, when
         // none exists, the quality slip window; for "I" the issue slip window.
         if (response.isOriginalClient()) {
            Dialogs.showError(AppContext.getInstance().getMainFrame(), "Issue slip date cannot be smaller than existing slip.");
            if (response.getSlipType().equalsIgnoreCase("Q")) {
               // as for the JobsForQuality reply: the memo dialog when it is up, else the quality slip window
               QualitySlipMemoDialog qualityJobs;
               if ((qualityJobs = this.helper.getQualitySlipMemoDialog(false)) != null) {
                  qualityJobs.refreshSlipView(true);
               } else {
                  QualitySlipTopComponent.findInstance().setCheckedButton(true);
               }
            } else if (response.getSlipType().equalsIgnoreCase("I")) {
               IssueSlipTopComponent issueSlip;
               (issueSlip = IssueSlipTopComponent.findInstance()).setSubmitButton(true);
            }
         }
         break;
      case 382:
         if (response.isOriginalClient()) {
            Dialogs.showInfo(AppContext.getInstance().getMainFrame(), "Batches Merged Successfully.");
         }
         break;
      case 385:
         if (response.isOriginalClient()) {
            Dialogs.showError(AppContext.getInstance().getMainFrame(), (response.getFailMessage() == null || response.getFailMessage().isEmpty()) ? "Batches Merged Failed." : response.getFailMessage());
         }
         break;
      default:
         Enumeration failedListeners = AppContext.getInstance().getSlipListeners().elements();

         while(failedListeners.hasMoreElements()) {
            SlipCreatedListener listener;
            (listener = (SlipCreatedListener)failedListeners.nextElement()).Slip_Created_Failed(response);
         }
      }

   }

   /**
    * Only code 178 is handled. The trimmed request type names the window or controller that
    * receives the lots, and most targets take them only when open.
    */
   private void handleLotInfoResponse(BatchPositionMessage response) {
      switch(response.getResponseCode()) {
      case 178:
         BatchReportController reportController;
         ReportPanelController mergeController;
         // IssueSlip, JobsForProcess, IssueSlipO, LotsForStore and LotsForStoreO all end in the
         // open issue slip window's handleGetLotInfo.
         if (!response.getRequestType().trim().equals("IssueSlip") && !response.getRequestType().trim().equals("JobsForProcess")) {
            if (response.getRequestType().trim().equals("IssueSlipO")) {
               IssueSlipTopComponent issueSlip;
               if ((issueSlip = IssueSlipTopComponent.findInstance()).isOpened()) {
                  issueSlip.handleGetLotInfo(response);
               }
            } else {
               ProductionTableDialog tableDialog;
               if (response.getRequestType().trim().equals("TransferSlip")) {
                  TransferSlipTopComponent transferSlip;
                  if ((transferSlip = TransferSlipTopComponent.findInstance()).isOpened()) {
                     transferSlip.setLots_info(response.getLots(), response.getLotDetails());
                  }
               } else if (response.getRequestType().trim().equals("RejectionSlip")) {
                  RejectionSlipTopComponent rejectionSlip;
                  if ((rejectionSlip = RejectionSlipTopComponent.findInstance()).isOpened()) {
                     rejectionSlip.setLots_info(response.getLots(), response.getLotDetails());
                  }
               } else if (response.getRequestType().trim().equals("ReturnSlip")) {
                  ReturnSlipTopComponent returnSlip;
                  if ((returnSlip = ReturnSlipTopComponent.findInstance()).isOpened()) {
                     returnSlip.setLots_info(response.getLots(), response.getLotDetails());
                  }
               } else if (response.getRequestType().trim().equals("QualitySlip")) {
                  QualitySlipTopComponent qualitySlip;
                  // The quality window is only checked for null, not for being open, so it
                  // receives the lots either way.
                  if ((qualitySlip = QualitySlipTopComponent.findInstance()) != null) {
                     qualitySlip.handleGetLotInfo(response);
                  }
               } else if (response.getRequestType().trim().equals("JobsForQuality")) {
                  QualitySlipMemoDialog qualityJobs;
                  // Jobs for quality go to the memo dialog when one exists; otherwise the quality
                  // slip window gets them.
                  if ((qualityJobs = this.helper.getQualitySlipMemoDialog(false)) != null) {
                     qualityJobs.onJobsLoaded(response);
                  } else {
                     QualitySlipTopComponent qualitySlip;
                     if ((qualitySlip = QualitySlipTopComponent.findInstance()) != null) {
                        qualitySlip.setLotInfoResponse(response);
                     }
                  }
               } else if (response.getRequestType().trim().equals("JobsForAutoQuality")) {
                  AutoQualitySlipTopComponent autoQualitySlip;
                  if ((autoQualitySlip = AutoQualitySlipTopComponent.findInstance()).isOpened()) {
                     autoQualitySlip.setLotInfoResponse(response);
                  }
               } else if (response.getRequestType().trim().equals("ConversionSlip")) {
                  ConversionSlipTopComponent conversionSlip;
                  if ((conversionSlip = ConversionSlipTopComponent.findInstance()).isOpened()) {
                     conversionSlip.setLots_info(response.getLots(), response.getLotDetails());
                  }
               } else if (!response.getRequestType().trim().equals("LotsForStore") && !response.getRequestType().trim().equals("LotsForStoreO")) {
                  if (response.getRequestType().trim().equals("BR")) {
                     if ((reportController = BatchReportController.getInstance()) != null) {
                        reportController.refreshLotList(response.getLots());
                     }
                  } else if (response.getRequestType().trim().equals("BM_ORDER")) {
                     ProductionAttachDialog barcodeGenerator;
                     (barcodeGenerator = ProductionAttachDialog.getInstance()).open("BM_ORDER");
                     barcodeGenerator.setOrder(response);
                  } else if (!response.getRequestType().trim().equals("BM") && !response.getRequestType().trim().equals("WMR") && !response.getRequestType().trim().equals("BA_ALL")) {
                     if (response.getRequestType().trim().equals("IRL")) {
                        LotEntryController lotEntry;
                        if ((lotEntry = LotEntryController.getInstance()) != null) {
                           lotEntry.populateLotNos(response.getLots());
                        }
                     } else if (response.getRequestType().trim().equals("DR")) {
                        ReportController2 dailyReport;
                        if ((dailyReport = ReportController2.getInstance()) != null) {
                           dailyReport.setItemList(response.getLots());
                        }
                     } else if (response.getRequestType().trim().equals("BMC")) {
                        MessageBuilder messageBuilder;
                        if ((messageBuilder = MessageBuilder.getInstance()) != null) {
                           messageBuilder.setLookupResults(response.getLots());
                        }
                     } else if (response.getRequestType().trim().equals("ShiftSlip")) {
                        ShiftSlipTopComponent shiftSlip;
                        if ((shiftSlip = ShiftSlipTopComponent.findInstance()).isOpened()) {
                           shiftSlip.setLots_info(response.getLots(), response.getLotDetails());
                        }
                     } else if (response.getRequestType().trim().equals("AL")) {
                        // AL configures the lot entry controller for "ES" before filling its
                        // filter items.
                        LotEntryController lotEntry;
                        (lotEntry = LotEntryController.getInstance()).configure("ES");
                        lotEntry.populateFilterItems(response.getLots());
                     } else if (response.getRequestType().trim().equals("ES")) {
                        LotEntryController lotEntry;
                        if ((lotEntry = LotEntryController.getInstance()) != null) {
                           lotEntry.populateLotNos(response.getLots());
                        }
                     } else if (response.getRequestType().trim().equals("LJC")) {
                        (tableDialog = ProductionTableDialog.getInstance()).configureMode("EC");
                        if (tableDialog != null) {
                           tableDialog.setEcLotData(response.getLots());
                        }
                     } else if (response.getRequestType().trim().equals("REMOVE_ATTACHED_LOT")) {
                        if (response.isOriginalClient()) {
                           Dialogs.showInfo(null, "Lot No. Removed Successfully");
                        }
                     } else if (response.getRequestType().trim().equals("MAND_ITEMS")) {
                        AsuiReportPanelTopComponent reportPanel;
                        // The Mandatory Item Report panel is reused when present; unlike most
                        // views, it is opened before it receives the response.
                        if ((reportPanel = (AsuiReportPanelTopComponent)AppContext.getInstance().findTopComponent("Mandatory Item Report")) == null) {
                           (reportPanel = new AsuiReportPanelTopComponent()).setReportType("Mandatory Item Report");
                        }
                        reportPanel.open();
                        reportPanel.setResponse(response);
                        reportPanel.requestActive();
                        reportPanel.setVisible(true);
                     }
                  } else if ((mergeController = ReportPanelController.getInstance()) != null) {
	                  if (response.getRequestType().trim().equals("BM") || response.getRequestType().trim().equals("WMR")) {
	                      mergeController.populateLotFilter(response.getLots());
	                  } else {
	                	  mergeController.populateArtFilter(response.getLots());
	                  }
                  }
               } else {
            	   IssueSlipTopComponent issueSlip;
            	   if ((issueSlip = IssueSlipTopComponent.findInstance()).isOpened()) {
            		   issueSlip.handleGetLotInfo(response);
            	   }
               }
            }
         } else {
        	 IssueSlipTopComponent issueSlip;
        	 if ((issueSlip = IssueSlipTopComponent.findInstance()).isOpened()) {
        		 issueSlip.handleGetLotInfo(response);
        	 }
         }
         break;
      }
   }

   /**
    * Code 179 routes batch numbers by request type to the matching window. Afterwards, whatever
    * the code, a WhItems request with id 0 shows a notice.
    */
   private void handleBatchResponse(BatchNosMessage response) {
      switch(response.getResponse_id()) {
      case 179:
         if (response.getRequestType().trim().equals("BatchNosForDep") || response.getRequestType().trim().equals("BatchNosForStore")) {
            IssueSlipTopComponent issueSlip;
            if ((issueSlip = IssueSlipTopComponent.findInstance()).isOpened()) {
               issueSlip.handleGetIssueSlipInfo(response);
            }
            // BatchNosForStore also feeds an open order production view, after the issue slip.
            if (response.getRequestType().trim().equals("BatchNosForStore") && OrderProductionTopComponent.findInstance().isOpened()) {
               OrderProductionTopComponent.findInstance().getPanel().setBatchNos(response);
            }
         } else {
            SpecifyItemsDialog specifyDialog;
            if (response.getRequestType().trim().equals("BatchNosForSpecify")) {
               // getSpecifyItemsDialog(false) is used, so the batch numbers reach the specify
               // dialog only when it already exists.
               if ((specifyDialog = this.helper.getSpecifyItemsDialog(false)) != null) {
                  specifyDialog.showBatchNos(response);
               }
            } else {
               ConversionSlipTopComponent conversionSlip;
               ShiftSlipTopComponent shiftSlip;
               if (response.getRequestType().trim().equals("BatchNosForWOrder")) {
                  WorkOrdersTopComponent workOrders;
                  if ((workOrders = WorkOrdersTopComponent.findInstance()) != null) {
                     workOrders.setIssueSlipInfo(response);
                  }
               } else {
                  OrderSlipTopComponent orderSlip;
                  if (response.getRequestType().trim().equals("OS")) {
                     if ((orderSlip = OrderSlipTopComponent.findInstance()).isOpened()) {
                        orderSlip.setItemOpTranId(response.getItemOpTranId());
                        orderSlip.setBal_qty(response.getBal_qty());
                        orderSlip.setBatch_info(response.getBatch_info());
                     }
                  } else {
                     TransferSlipTopComponent transferSlip;
                     RejectionSlipTopComponent rejectionSlip;
                     ReturnSlipTopComponent returnSlip;
                     QualitySlipTopComponent qualitySlip;
                     if (response.getRequestType().trim().equals("TransferSlip")) {
                        if ((transferSlip = TransferSlipTopComponent.findInstance()).isOpened()) {
                           transferSlip.setBatch_info(response.getBatch_info(), response.getBatchDetails());
                        }
                     } else if (response.getRequestType().trim().equals("RejectionSlip")) {
                        if ((rejectionSlip = RejectionSlipTopComponent.findInstance()).isOpened()) {
                           rejectionSlip.setBatch_info(response.getBatch_info(), response.getBatchDetails());
                        }
                     } else if (response.getRequestType().trim().equals("ReturnSlip")) {
                        if ((returnSlip = ReturnSlipTopComponent.findInstance()).isOpened()) {
                           returnSlip.setBatch_info(response.getBatch_info(), response.getBatchDetails());
                        }
                     } else if (response.getRequestType().trim().equals("QualitySlip")) {
                        if ((qualitySlip = QualitySlipTopComponent.findInstance()) != null) {
                           qualitySlip.setBatch_info(response.getBatch_info());
                        }
                     } else if (response.getRequestType().trim().equals("ConversionSlip")) {
                        if ((conversionSlip = ConversionSlipTopComponent.findInstance()).isOpened()) {
                           conversionSlip.setBatch_info(response.getBatch_info(), response.getBatchDetails());
                        }
                     } else if (response.getRequestType().trim().equals("ShiftSlip") && (shiftSlip = ShiftSlipTopComponent.findInstance()).isOpened()) {
                        shiftSlip.setBatch_info(response.getBatch_info(), response.getBatchDetails());
                     }
                  }
               }
            }
         }
      }

      // The request type is compared untrimmed here and must not be null.
      if (response.getRequestType().equals("WhItems") && response.getResponse_id() == 0) {
         Dialogs.showNotice(AppContext.getInstance().getMainFrame(), "No waiting for this warehouse");
      }
      
   }

   private void handleProcessMasterResponse(ItemRecord response) {
      String previousName = "";
      Enumeration listeners;
      ProductionMenuListener menuListener;
      DepartmentDeleteListener modifyListener;
      switch(response.getResponseCode()) {
      // 163 and unlisted non-modify replies tell menu handlers of failure; 164 caches a new master
      // and tells them of success; 221 updates a modified master; unlisted modify replies tell
      // modify listeners of failure.
      case 163:
         listeners = this.cache.elements();

         while(listeners.hasMoreElements()) {
            (menuListener = (ProductionMenuListener)listeners.nextElement()).process_Master_created_failed(response);
         }

         return;
      case 164:
         // Any change to the masters resets cachedNames so collectNames rebuilds it.
         this.cachedNames = null;
         if (this.messageList == null) {
            this.messageList = new Vector();
         }

         this.messageList.addElement(response);
         this.messagesById.put(response.getId(), response);
         this.messagesByName.put(response.getName().trim(), response);
         listeners = this.cache.elements();

         while(listeners.hasMoreElements()) {
            (menuListener = (ProductionMenuListener)listeners.nextElement()).process_Master_created_successfully(response);
         }

         return;
      case 221:
         this.cachedNames = null;
         int index = 0;

         while(index < this.messageList.size()) {
            ItemRecord existing;
            // For the matching master, the indexes drop the old entries, the cached object takes
            // the new name and details, and the indexes then hold the response object. The list is
            // rebuilt from the name index, so it follows the name index.
            if ((existing = (ItemRecord)this.messageList.elementAt(index)).getId() == response.getId()) {
               this.messagesById.remove(existing.getId());
               this.messagesByName.remove(existing.getName());
               previousName = existing.getName().trim();
               existing.setName(response.getName());
               existing.setDetails(response.getDetails());
               this.messagesById.put(response.getId(), response);
               this.messagesByName.put(response.getName().trim(), response);
               if (this.messageList == null) {
                  this.messageList = new Vector();
               }

               // rebuild the list from the name index
               this.messageList.clear();
               Iterator entryIterator = this.messagesByName.entrySet().iterator();

               while(entryIterator.hasNext()) {
                  Map.Entry entry = (Map.Entry)entryIterator.next();
                  this.messageList.add((ItemRecord)entry.getValue());
               }
               break;
            }

            ++index;
         }

         // Modify listeners receive the new name, reference 176, the previous name and 140.
         listeners = AppContext.getInstance().getModifyListeners().elements();

         while(listeners.hasMoreElements()) {
            (modifyListener = (DepartmentDeleteListener)listeners.nextElement()).prd_modify_sucessfully(response.isOriginalClient(), response.getName().trim(), 176L, previousName.trim(), 140L);
         }

         return;
      default:
         if (response.isModifyRequest()) {
            listeners = AppContext.getInstance().getModifyListeners().elements();

            while(listeners.hasMoreElements()) {
               (modifyListener = (DepartmentDeleteListener)listeners.nextElement()).prd_modify_failed(response.isOriginalClient(), response.getName().trim(), response.getResponseCode(), 176L);
            }
         } else {
            listeners = this.cache.elements();

            while(listeners.hasMoreElements()) {
               (menuListener = (ProductionMenuListener)listeners.nextElement()).process_Master_created_failed(response);
            }
         }
      }

   }

   /**
    * 144 reloads the department list, notifies department listeners and drops the department from
    * the list, id and name caches. 194, 275 and any other code show the reason to the sender only.
    */
   private void handleDepartmentDeleteResponse(DepartmentDeletedMessage response) {
      switch(response.getResponseCode()) {
      case 144:
         ReferenceLists.getInstance().refresh("DepartmentsList");
         if (response.isOriginalClient()) {
            Dialogs.showInfo(AppContext.getInstance().getMainFrame(), "Department deleted sucessfully.");
         }

         Enumeration listeners = AppContext.getInstance().getDepartmentListeners().elements();

         while(listeners.hasMoreElements()) {
            ClientListener listener;
            (listener = (ClientListener)listeners.nextElement()).DepartmentDeletedSucessfully(response);
         }

         // Stops at the first department with the reply's id; the name is trimmed to match its key
         // in the name cache.
         int index = 0;

         while(index < AppContext.getInstance().getDepartments().size()) {
            BatchRecord department;
            if ((department = (BatchRecord)AppContext.getInstance().getDepartments().elementAt(index)) != null && department.getId() == response.getDepartmentId()) {
               department.getName();
               AppContext.getInstance().getDepartments().removeElementAt(index);
               AppContext.getInstance().getDepartmentsById().remove(department.getId());
               AppContext.getInstance().getDepartmentsByName().remove(department.getName().trim());
               break;
            }

            ++index;
         }
         break;
      case 194:
         if (response.isOriginalClient()) {
            Dialogs.showError(AppContext.getInstance().getMainFrame(), "Department cannot be deleted\nDue to selected department not found. \n" + (response.getFailMessage() != null ? response.getFailMessage() : ""));
         }
         break;
      case 275:
         if (response.isOriginalClient()) {
            Dialogs.showError(AppContext.getInstance().getMainFrame(), "Department cannot be deleted because job exist.  \n" + (response.getFailMessage() != null ? response.getFailMessage() : ""));
         }
         break;
      default:
         if (response.isOriginalClient()) {
            Dialogs.showError(AppContext.getInstance().getMainFrame(), "Department cannot be deleted because job  .  \n" + (response.getFailMessage() != null ? response.getFailMessage() : ""));
         }
      }

   }

   /**
    * A message without a module name is tagged "PRD" before sending; a module name already set is
    * kept.
    */
   public final void sendMessage(Message message) {
      if (message.getModuleName() == null) {
         message.setModuleName("PRD");
      }

      AppContext.getInstance().send(message);
   }

   /**
    * The flag is passed on to the send.
    */
   public final void sendModuleMessage(Message message, boolean flag) {
      if (message.getModuleName() == null) {
         message.setModuleName("PRD");
      }

      AppContext.getInstance().send(message, flag);
   }

   /**
    * Listeners are kept in AppContext's department listeners under their owner, so
    * unregisterListener can remove them by owner alone.
    */
   public final void registerListener(Object owner, ClientListener listener) {
      AppContext.getInstance().addDepartmentListener(owner, listener);
   }

   /**
    * Removes by owner; a listener registered under another owner stays.
    */
   public final void unregisterListener(Object owner) {
      AppContext.getInstance().getDepartmentListeners().remove(owner);
   }

   /**
    * The item stock cached in AppContext for this id, or null.
    */
   public final ItemStock getItemStockById(long id) {
      return (ItemStock)AppContext.getInstance().getItemStocks().get(id);
   }

   /**
    * Maps an item id to its item stock and returns the quantity; either lookup returning
    * null throws a NullPointerException.
    */
   public final int getCountById(long id) {
      ItemStock stock;
      return (stock = this.getItemStockById(this.getItemMasterById(id).getItemStockId())).getQuantity();
   }

	private void handleJobMessage(JobCreatedMessage all) {
		Enumeration callbackEnum = null;
		// Message keys are handled first: max job rate, date tracking and counter checks.
		// Otherwise the trimmed job type decides: "Q", "J", "IO" or "Exp". Status 224 marks
		// modification success in every branch; 155 marks creation success for "Q", "J" and "IO".
		if (all.getMsg_key() != null && all.getMsg_key().trim().equals("MODIFY_MAX_JOBRATE")) {
			if (all.getStatus() == 224) {
				if (all.isOriginalClient()) {
					Dialogs.showInfo(null, "Change job Rate change Sucessfully");
				}

				// The cached job keeps its object; only the two max rate fields are copied, and
				// the entry is put again under the reply's name.
				for (int z = 0; z < getKeyedValues().getValues().size(); z++) {
					JobCreatedMessage msg = (JobCreatedMessage) getKeyedValues().getValues().elementAt(z);
					if (msg.getId() == all.getId()) {

						msg.setMaxRateQty(all.getMaxRateQty());
						msg.setMaxJobRate(all.getMaxJobRate());

						getKeyedValues().put(Long.valueOf(all.getId()), all.getName(), msg);
						break;
					}
				}
			} else {
				if (all.isOriginalClient()) {
					ComponentUtil.getInstance();
					Dialogs.showError(null, ComponentUtil.formatFailure("Change job Rate change failed", all.getFailMessage()));
				}
			}
		} else if (all.getMsg_key() != null && (all.getMsg_key().trim().equals("CHECK_DATE")
				|| all.getMsg_key().trim().equals("UNCHECK_DATE"))) {
			if (all.getStatus() == 224) {
				if (all.isOriginalClient()) {
					Dialogs.showInfo(null, "Date Track Updated Sucessfully");
				}

				// CHECK_DATE sets the date checked flag and UNCHECK_DATE clears it, on the cached
				// job with the reply's id.
				CollectionUtil.ofType(getKeyedValues().getValues(), JobCreatedMessage.class).forEach(msg -> {
					if (msg.getId() == all.getId()) {
						msg.setDateChecked(all.getMsg_key().trim().equals("CHECK_DATE"));

						getKeyedValues().put(Long.valueOf(all.getId()), all.getName(), msg);
					}
				});
			} else {
				if (all.isOriginalClient()) {
					ComponentUtil.getInstance();
					Dialogs.showError(null, ComponentUtil.formatFailure("Date Track Updated failed", all.getFailMessage()));
				}
			}
		} else if (all.getMsg_key() != null && all.getMsg_key().trim().equals("COUNTER_CHECK")) {
			if (all.getStatus() == 224) {
				AppContext.getInstance().updateCounter(Long.valueOf(all.getId()));
				if (all.isOriginalClient()) {
					Dialogs.showInfo(null, "Counter Updated Sucessfully");
				}

				// Afterwards only the job in the reply has sis id 1; every other cached job is set
				// to 0.
				CollectionUtil.ofType(getKeyedValues().getValues(), JobCreatedMessage.class).forEach(msg -> {
					if (msg.getId() == all.getId()) {
						msg.setSis_id(1L);

						getKeyedValues().put(Long.valueOf(all.getId()), all.getName(), msg);
					} else {
						msg.setSis_id(0L);
					}
				});
			} else {
				if (all.isOriginalClient()) {
					ComponentUtil.getInstance();
					Dialogs.showError(null, ComponentUtil.formatFailure("Date Track Updated failed", all.getFailMessage()));
				}
			}
		} else if (all.getType().trim().equals("Q")) {
			if (all.getStatus() == 155) {
				// The "Q" name list is reset so it includes the new check, and the job is cached
				// before the callbacks run.
				this.knownNames = null;
				getKeyedValues().put(Long.valueOf(all.getId()), all.getName(), all);

				callbackEnum = this.callbacks.elements();
				while (callbackEnum.hasMoreElements()) {
					((MessageListener) callbackEnum.nextElement()).QualityChkCreatedSucessfully(all);
				}
			} else {
				callbackEnum = this.callbacks.elements();
				while (callbackEnum.hasMoreElements()) {
					((MessageListener) callbackEnum.nextElement()).QualityChkCreateFailed(all);
				}
			}
		} else if (all.getType().trim().equals("J")) {
			// For "J" jobs, creation status 155 caches the job and tells job create listeners;
			// modification status 224 replaces the cached job and tells department delete
			// listeners.
			if (!all.isModifyRequest()) {
				if (all.getStatus() == 155) {
					this.pendingNames = null;
					getKeyedValues().put(Long.valueOf(all.getId()), all.getName(), all);
					callbackEnum = AppContext.getInstance().getJobCreateListeners().elements();
					while (callbackEnum.hasMoreElements()) {
						((JobCreateListener) callbackEnum.nextElement()).job_created_sucessfully(all);
					}
				} else {
					callbackEnum = AppContext.getInstance().getJobCreateListeners().elements();
					while (callbackEnum.hasMoreElements()) {
						((JobCreateListener) callbackEnum.nextElement()).job_created_failed(all);
					}

				}
			} else {

				switch (all.getStatus()) {
				case 224:
					this.pendingNames = null;
					this.knownNames = null;

					String msgName = "";
					JobCreatedMessage oldMsg;
					int i = 0;

					for (i = 0; i < (getKeyedValues().getValues()).size(); ++i) {
						oldMsg = (JobCreatedMessage) (getKeyedValues().getValues()).elementAt(i);
						if (oldMsg.getId() == all.getId()) {
							// The reply replaces the cached job, and its details are overwritten
							// with the cached ones.
							all.setDetails(oldMsg.getDetails());

							getKeyedValues().remove(Long.valueOf(oldMsg.getId()));

							msgName = oldMsg.getName().trim();
							getKeyedValues().put(Long.valueOf(all.getId()), all.getName(), all);

							if (all.getItems() != null) {
								for (int j = 0; j < all.getItems().size(); ++j) {
									ItemRecord itm = (ItemRecord) all.getItems().elementAt(j);

									ItemRecord msg;
									if ((this.messageList != null)) {
										// The inner loop reuses i, the outer counter, but the
										// outer loop breaks right after this job, so the reuse
										// does not affect its walk.
										for (i = 0; i < this.messageList.size(); ++i) {
											msg = (ItemRecord) this.messageList.elementAt(i);
											if (msg.getId() == itm.getId()) {
												ItemRecord d = this.getMessageById(msg.getId());
												String oldName = d.getName().trim();

												ItemRecord stored = this.getMessageById(itm.getId());
												this.messagesById.remove(Long.valueOf(itm.getId()));

												this.messagesByName.remove(stored.getName());

												// Only the value changes; the master keeps its old
												// trimmed name, and both indexes then point at the
												// list object.
												d.setValue(itm.getValue());

												d.setName(oldName);

												this.messagesById.put(d.getId(), msg);
												this.messagesByName.put(oldName, msg);
											}
										}

									}
								}
							}
							break;

						}
					}

					callbackEnum = AppContext.getInstance().getDepartmentDeleteListeners().elements();
					while (callbackEnum.hasMoreElements()) {
						((DepartmentDeleteListener) callbackEnum.nextElement()).prd_modify_sucessfully(all.isOriginalClient(),
								all.getName(), 169L, msgName, 138L);
					}
					break;
				default:
					callbackEnum = AppContext.getInstance().getDepartmentDeleteListeners().elements();
					while (callbackEnum.hasMoreElements()) {
						((DepartmentDeleteListener) callbackEnum.nextElement()).prd_modify_failed(all.isOriginalClient(),
								all.getName(), all.getStatus(), 169L);
					}
				}
			}

		} else if (all.getType().trim().equals("IO")) {
			if (!all.isModifyRequest()) {
				if (all.getStatus() == 155) {
					for (int i = 0; i < (getKeyedValues().getValues()).size(); ++i) {
						JobCreatedMessage jcm = (JobCreatedMessage) (getKeyedValues().getValues()).elementAt(i);
						if (jcm.getId() == all.getId()) {
							long id = jcm.getId();
							String name = findItem(all.getId()).getName();
							getKeyedValues().remove(Long.valueOf(jcm.getId()));
							Vector<DetailRecord> lines = new Vector();
							if (jcm.getDetails() != null && jcm.getDetails().size() > 0) {
								lines = jcm.getDetails();
							}

							// IO creation appends the reply's details to the job's existing
							// details, or to a new vector when it has none, then puts the job back
							// under its id and name.
							for (int m = 0; m < all.getDetails().size(); ++m) {
								DetailRecord d = (DetailRecord) all.getDetails().elementAt(m);
								lines.addElement(d);
							}

							jcm.setDetails(lines);

							getKeyedValues().put(Long.valueOf(id), name, jcm);
						}
					}

					IoRelationDialog ioRelationDialog = helper.getIoRelationDialog(true);
					if (ioRelationDialog.isActive()) {
						ioRelationDialog.showUpdateSuccess();
					}

				} else {
					IoRelationDialog ioRelationDialog = helper.getIoRelationDialog(true);
					if (ioRelationDialog.isActive()) {
						ioRelationDialog.onJobFailed(all);
					}
				}
			} else {
				if (all.getStatus() == 224) {
					DetailRecord msgLine;

					Vector lines = new Vector();
					for (int i = 0; i < (getKeyedValues().getValues()).size(); ++i) {
						JobCreatedMessage jcm = (JobCreatedMessage) (getKeyedValues().getValues()).elementAt(i);
						if (jcm.getId() == all.getId()) {
							long id = jcm.getId();
							String name = findItem(all.getId()).getName();

							lines = findItem(jcm.getId()).getDetails();

							getKeyedValues().remove(Long.valueOf(jcm.getId()));

							// IO modification replaces each cached detail whose id matches a reply
							// detail and keeps its position; reply details with no match are not
							// added.
							for (int m = 0; m < all.getDetails().size(); ++m) {
								msgLine = (DetailRecord) all.getDetails().get(m);
								for (int z = 0; z < lines.size(); ++z) {
									DetailRecord oldRec = (DetailRecord) lines.get(z);
									if (msgLine.getId() == oldRec.getId()) {
										lines.setElementAt(msgLine, z);
										break;
									}
								}
							}

							jcm.setDetails(lines);
							getKeyedValues().put(Long.valueOf(id), name, jcm);

						}
					}

					IoRelationDialog ioRelationDialog = helper.getIoRelationDialog(true);
					if (ioRelationDialog.isActive()) {
						ioRelationDialog.showUpdateSuccess();
					}
				} else {
					IoRelationDialog ioRelationDialog = helper.getIoRelationDialog(true);
					if (ioRelationDialog.isActive()) {
						ioRelationDialog.onJobFailed(all);
					}
				}
			}
		} else if (all.getType().trim().equals("Exp")) {
			if (all.isModifyRequest()) {

				if (all.getStatus() == 224) {
					DetailRecord msgLine;
					DetailRecord newRec;
					for (int i = 0; i < getKeyedValues().getValues().size(); ++i) {
						JobCreatedMessage jcm = (JobCreatedMessage) getKeyedValues().getValues().elementAt(i);
						if (jcm.getId() == all.getId()) {
							long id = jcm.getId();
							String name = findItem(jcm.getId()).getName();
							getKeyedValues().remove(Long.valueOf(jcm.getId()));
							Vector lines = new Vector();
							for (int m = 0; m < jcm.getDetails().size(); ++m) {
								msgLine = (DetailRecord) jcm.getDetails().elementAt(m);

								// Only the first reply detail is compared. The cached line with
								// its id takes the new amount, quantity and rate; the other lines
								// are kept unchanged.
								newRec = (DetailRecord) all.getDetails().elementAt(0);

								if (msgLine.getId() == newRec.getId()) {
									msgLine.setAmount(newRec.getAmount());
									msgLine.setQuantity(newRec.getQuantity());
									msgLine.setRate(newRec.getRate());
								}
								lines.add(msgLine);
							}

							jcm.setDetails(lines);
							getKeyedValues().put(Long.valueOf(id), name, jcm);
						}
					}

					// A success message shows only when the expense dialog is active, and the
					// dialog is then disposed.
					ExpenseAllocationDialog ioRelationDialog = helper.getExpenseAllocationDialog(true);
					if (ioRelationDialog.isActive()) {
						ExpenseAllocationDialog ioOutDlg = ioRelationDialog;
						Dialogs.showInfo(ioRelationDialog, "Expenses modified successfully");
						ioOutDlg.dispose();
					}
				} else {

					ExpenseAllocationDialog ioRelationDialog = helper.getExpenseAllocationDialog(false);
					if (ioRelationDialog.isActive()) {
						Dialogs.showWarning(ioRelationDialog, "Expenses modification failed");
					}
				}
			}
		}
	}

	private void handleRenameMessage(RenameMessage other) {
		Enumeration<DepartmentDeleteListener> callbackEnum;
		int i;
		// The reference type names what was renamed: 169 and 166 jobs in the job map, 176 process
		// masters, 171 workers and their accounts, 173 machines. Status 263 is success, and every
		// outcome goes to the department delete listeners.
		if (other.getReferenceType() == 169L) {
			if (other.getStatus() == 263) {
				JobCreatedMessage tmpMsg;
				for (i = 0; i < getKeyedValues().getValues().size(); i++) {
					tmpMsg = (JobCreatedMessage) getKeyedValues().getValues().elementAt(i);

					if (tmpMsg.getId() == other.getReferenceId()) {
						getKeyedValues().remove(Long.valueOf(tmpMsg.getId()));
						// The job is removed and put again so its name key follows the new name.
						tmpMsg.setName(other.getNewName());
						getKeyedValues().put(Long.valueOf(other.getReferenceId()), other.getNewName(), tmpMsg);
						break;
					}
				}

				callbackEnum = AppContext.getInstance().getDepartmentDeleteListeners().elements();
				while (callbackEnum.hasMoreElements()) {
					callbackEnum.nextElement().prd_renamed_sucessfully(other.isOriginalClient(), other.getNewName(),
							169L, other.getOldName(), 138L);
				}

			} else {
				callbackEnum = AppContext.getInstance().getDepartmentDeleteListeners().elements();
				while (callbackEnum.hasMoreElements()) {
					callbackEnum.nextElement().prd_renamed_failed(other.isOriginalClient(), other.getNewName(),
							other.getStatus(), 169L);
				}

			}
		} else if (other.getReferenceType() == 176L) {
			if (other.getStatus() == 263) {
				// The master is re-keyed under the new name in both indexes; the list keeps the
				// same object.
				for (i = 0; i < this.messageList.size(); ++i) {
					ItemRecord s = (ItemRecord) this.messageList.elementAt(i);
					if (s.getId() == other.getReferenceId()) {
						this.messagesById.remove(Long.valueOf(s.getId()));
						this.messagesByName.remove(s.getName());

						s.setName(other.getNewName());

						this.messagesById.put(other.getReferenceId(), s);
						this.messagesByName.put(other.getNewName(), s);
						break;
					}
				}

				callbackEnum = AppContext.getInstance().getDepartmentDeleteListeners().elements();
				while (callbackEnum.hasMoreElements()) {
					callbackEnum.nextElement().prd_renamed_sucessfully(other.isOriginalClient(), other.getNewName(),
							176L, other.getOldName(), 176L);
				}

			} else {
				callbackEnum = AppContext.getInstance().getDepartmentDeleteListeners().elements();
				while (callbackEnum.hasMoreElements()) {
					callbackEnum.nextElement().prd_renamed_failed(other.isOriginalClient(), other.getNewName(),
							other.getStatus(), 176L);
				}

			}
		} else if (other.getReferenceType() == 166L) {
			if (other.getStatus() == 263) {
				JobCreatedMessage tmpMsg;
				for (i = 0; i < getKeyedValues().getValues().size(); i++) {
					tmpMsg = (JobCreatedMessage) getKeyedValues().getValues().elementAt(i);

					if (tmpMsg.getId() == other.getReferenceId()) {
						getKeyedValues().remove(Long.valueOf(tmpMsg.getId()));
						tmpMsg.setName(other.getNewName());
						getKeyedValues().put(Long.valueOf(other.getReferenceId()), other.getNewName(), tmpMsg);
						break;
					}
				}

				callbackEnum = AppContext.getInstance().getDepartmentDeleteListeners().elements();
				while (callbackEnum.hasMoreElements()) {
					callbackEnum.nextElement().prd_renamed_sucessfully(other.isOriginalClient(), other.getNewName(),
							166L, other.getOldName(), 166L);
				}
			} else {
				callbackEnum = AppContext.getInstance().getDepartmentDeleteListeners().elements();
				while (callbackEnum.hasMoreElements()) {
					callbackEnum.nextElement().prd_renamed_failed(other.isOriginalClient(), other.getNewName(),
							other.getStatus(), 166L);
				}
			}
		} else if (other.getReferenceType() == 171L) {
			if (other.getStatus() == 263) {
				AppContext.getInstance().refreshCache("CollectionWorker");
				AppContext.getInstance().refreshCache("account");
				AppContext.getInstance().refreshCache("Journal");
				AppContext.getInstance().refreshCache("DebtorCreditor");

				// The worker and its account must be cached. The account leaves the accounts list,
				// and the account and cost record are renamed and re-keyed in the name caches and
				// renamed in the id caches.
				CostRecord costRecord = (CostRecord) AppContext.getInstance().getCostRecordsById()
						.get(other.getReferenceId());
				AccountMessage acm = (AccountMessage) AppContext.getInstance().getAccountsById()
						.get(costRecord.getAccountId());
				if (costRecord.getId() == other.getReferenceId()) {
					String oldName = costRecord.getName().trim();

					AppContext.getInstance().getAccounts().remove(acm);

					AccountMessage acm1 = (AccountMessage) AppContext.getInstance().getAccountsByName()
							.get(oldName.trim());

					CostRecord costRecord1 = (CostRecord) AppContext.getInstance().getCostRecordsByName()
							.get(oldName.trim());

					acm1.setName(other.getNewName());

					costRecord1.setName(other.getNewName());

					AppContext.getInstance().getAccountsByName().remove(oldName.trim());

					AppContext.getInstance().getCostRecordsByName().remove(oldName.trim());

					AppContext.getInstance().getAccountsByName().put(other.getNewName().trim(), acm1);

					AppContext.getInstance().getCostRecordsByName().put(other.getNewName().trim(), costRecord1);

					AccountMessage accountMessageTemp = (AccountMessage) AppContext.getInstance().getAccountsById()
							.get(acm.getId());
					accountMessageTemp.setName(other.getNewName());

					CostRecord costRecordTemp = (CostRecord) AppContext.getInstance().getCostRecordsById()
							.get(other.getReferenceId());
					costRecordTemp.setName(other.getNewName());

					costRecordTemp = (CostRecord) AppContext.getInstance().getCostRecordsByAccountId()
							.get(acm.getId());

					costRecordTemp.setName(other.getNewName());

				}

				callbackEnum = AppContext.getInstance().getDepartmentDeleteListeners().elements();
				while (callbackEnum.hasMoreElements()) {
					callbackEnum.nextElement().prd_renamed_sucessfully(other.isOriginalClient(), other.getNewName(),
							171L, other.getOldName(), 171L);
				}

			} else {
				callbackEnum = AppContext.getInstance().getDepartmentDeleteListeners().elements();
				while (callbackEnum.hasMoreElements()) {
					callbackEnum.nextElement().prd_renamed_failed(other.isOriginalClient(), other.getNewName(),
							other.getStatus(), 171L);
				}

			}
		} else if (other.getReferenceType() == 173L) {
			if (other.getStatus() == 263) {

				AppContext.getInstance().refreshCache("Machine");

				// The machine must be cached with an id above 0, since getEntryById returns null
				// otherwise.
				MachineRecord entry = (MachineRecord) this.getEntryById(other.getReferenceId());

				if (entry.getId() == other.getReferenceId()) {
					String oldName = entry.getName().trim();

					MachineRecord machineRecord = (MachineRecord) this.getEntryByName(oldName.trim());
					machineRecord.setName(other.getNewName());
					this.entriesByName.remove(oldName.trim());

					this.entriesByName.put(other.getNewName().trim(), machineRecord);

					MachineRecord machineRecord1 = (MachineRecord) this.itemsById.get(other.getReferenceId());
					machineRecord1.setName(other.getNewName());

				}

				callbackEnum = AppContext.getInstance().getDepartmentDeleteListeners().elements();
				while (callbackEnum.hasMoreElements()) {
					callbackEnum.nextElement().prd_renamed_sucessfully(other.isOriginalClient(), other.getNewName(),
							173L, other.getOldName(), 173L);
				}

			} else {
				callbackEnum = AppContext.getInstance().getDepartmentDeleteListeners().elements();
				while (callbackEnum.hasMoreElements()) {
					callbackEnum.nextElement().prd_renamed_failed(other.isOriginalClient(), other.getNewName(),
							other.getStatus(), 173L);
				}

			}
		}
	}

    /**
     * Routes work order replies by id to the work order or detail view for the sender. 447, 538
     * and 764 are also published through ResponsePublisher, whichever client sent them.
     */
    private void handleResponse(WorkOrderResponseMessage response) {
        switch (response.getResponse_id()) {
        case 34:
            if (response.isOriginalClient() && response.getRequestCode() != null
                    && (response.getRequestCode().equals("WOR") || response.getRequestCode().equals("WORA"))) {
                // For WOR and WORA requests the submit button is turned back on before the reply
                // reaches the view.
                WorkOrdersTopComponent cmp = WorkOrdersTopComponent.findInstance();
                cmp.setSubmitButton(true);
            }
            // falls through so the work order view also receives the response
        case 435:
        case 436:
        case 448:
            if(response.isOriginalClient()){
                WorkOrdersTopComponent cmp = WorkOrdersTopComponent.findInstance();
                if (cmp.isOpened())
                    cmp.setWorkOrderResponse(response);
            }
            break; 
        // 447 is passed to an open work order view for the sender, then published.
        case 447:
            if (response.isOriginalClient()) {
                WorkOrdersTopComponent cmp = WorkOrdersTopComponent.findInstance();
                if (cmp.isOpened())
                    cmp.setWorkOrderResponse(response);
            }
            ResponsePublisher.publish(response);
            break; 
        case 538:
            if (response.isOriginalClient()) {
                final Work_Order_Detail_TopComponent cmp = Work_Order_Detail_TopComponent.findInstance();
                if(cmp.isOpened())
                    cmp.setWorkOrderResponse(response);
            }
            ResponsePublisher.publish(response);
            break;
        case 539:
            if (response.isOriginalClient()) {
                final Work_Order_Detail_TopComponent cmp = Work_Order_Detail_TopComponent.findInstance();
                if(cmp.isOpened())
                    cmp.setWorkOrderResponse(response);
            }
            break;
        // Wage generation success is shown to the sender and published; 765 shows the failure with
        // any fail message.
        case 764:
            if (response.isOriginalClient()) {
                Dialogs.showMessage(AppContext.getInstance().getMainWindow(),
                        "Wages Generated Successfuly.  ");
            }
            ResponsePublisher.publish(response);
            break;
        case 765:
            if (response.isOriginalClient()) {
                Dialogs.showError(AppContext.getInstance().getMainWindow(),
                        "Wages Generated Failed.  \n" + (response.getFailMessage() != null? response.getFailMessage(): ""));

            }
        default:
            break;
        }
    }

    private void dispatchEntry(MachineRecord record) {
        switch (record.getMessageType()) {
        case 160:
            // addListener must have run before, since pending is created there.
            for (Enumeration listeners = pending.elements(); listeners.hasMoreElements();) {
                ProductionEventListener listener = (ProductionEventListener) listeners.nextElement();
                listener.onMessageRejected(record);
            }
            break;

        case 161:
            // a newly created record is cached before the listeners hear of it
            if (items == null) {
                // A new machine is cached before the listeners hear of it, and the three
                // structures are created together on the first one.
                items = new Vector<>();
                entriesByName = new Hashtable<>();
                itemsById
                        = new Hashtable<>();
            }
            items.addElement(record);
            itemsById.put(record.getId(), record);
            entriesByName.put(record.getName(), record);
            for (Enumeration listeners = pending.elements(); listeners.hasMoreElements();) {
                ProductionEventListener listener = (ProductionEventListener) listeners.nextElement();
                listener.onMessageReceived(record);
            }

            break;

        default:
            for (Enumeration listeners = pending.elements(); listeners.hasMoreElements();) {
                ProductionEventListener listener = (ProductionEventListener) listeners.nextElement();
                listener.onMessageRejected(record);
            }

            break;
        }
    }

    /**
     * 137 builds a department group record from the message and adds it to the list and both
     * indexes; 273 replaces a modified group; 272 and 274 report modify failure; 145 reports
     * create failure.
     */
    private void handleDepartmentMessage(DeptGroupMessage message) {
        if (message.getMessageType() == 137) {

            ReferenceLists.getInstance().reload("DepartmentsList");

            BatchRecord record = new BatchRecord();
            record.setId(message.getId());
            record.setName(message.getName());
            record.setCode(message.getCode());
            record.setDescription(message.getDescription());
            record.setParentId(message.getParentId());
            record.setLevel(message.getLevel());
            record.setAlias(message.getAlias());
            record.setShortName(message.getShortName());
            record.setStatus(message.getStatus());
            record.setRemarks(message.getRemarks());
            record.setCompanyId(message.getCompanyId().longValue());
            record.setCreatedBy(message.getCreatedBy());
            record.setModifiedBy(message.getModifiedBy());
            record.setDepartmentFields(message);
            AppContext.getInstance().getDepartmentGroups().addElement(record);
            AppContext.getInstance().getDepartmentGroupsById().put(record.getId(), record);
            AppContext.getInstance().getDepartmentGroupsByName().put(record.getName(), record);

            Enumeration enumeration = AppContext.getInstance().getDeptGroupListeners().elements();
            while (enumeration.hasMoreElements()) {
                ClientListener listener = (ClientListener) enumeration.nextElement();
                listener.createDeptGroupSucessfull(message);
            }
        } else if (message.getMessageType() == 273) {

            ReferenceLists.getInstance().reload("DepartmentsList");

            String previousDeptGroup = "";

            // The modified record is removed and appended again, so it moves to the end of the
            // list while the loop goes on over the shifted list.
            for (int index = 0; index < AppContext.getInstance().getDepartmentGroups().size(); index++) {
                BatchRecord record = (BatchRecord) AppContext.getInstance().getDepartmentGroups().elementAt(index);
                if (record.getId() == message.getId()) {
                    AppContext.getInstance().getDepartmentGroupsById().remove(record.getId());
                    AppContext.getInstance().getDepartmentGroupsByName().remove(record.getName().trim());
                    AppContext.getInstance().getDepartmentGroups().remove(index);
                    record.setId(message.getId());
                    record.setName(message.getName());
                    record.setCode(message.getCode());
                    record.setDescription(message.getDescription());
                    record.setParentId(message.getParentId());
                    record.setLevel(message.getLevel());
                    record.setAlias(message.getAlias());
                    record.setShortName(message.getShortName());
                    record.setStatus(message.getStatus());
                    record.setRemarks(message.getRemarks());
                    record.setCompanyId(message.getCompanyId().longValue());
                    record.setCreatedBy(message.getCreatedBy());
                    record.setModifiedBy(message.getModifiedBy());
                    record.setDepartmentFields(message);
                    AppContext.getInstance().getDepartmentGroups().addElement(record);
                    AppContext.getInstance().getDepartmentGroupsById().put(message.getId(), record);
                    AppContext.getInstance().getDepartmentGroupsByName().put(message.getName(), record);
                }
            }
            for (Enumeration namesListenerEnum = AppContext.getInstance().getModifyListeners().elements(); namesListenerEnum.hasMoreElements();) {
                DepartmentDeleteListener prdModifyListener = (DepartmentDeleteListener) namesListenerEnum.nextElement();
                // previousDeptGroup is never assigned, so listeners receive an empty previous name
                // with references 136 and 135.
                prdModifyListener.prd_modify_sucessfully(message.isOriginalClient(), message.getName().trim(), 136L, previousDeptGroup.trim(), 135L);
            }
        } else if (message.getMessageType() == 272) {
            for (Enumeration namesListenerEnum = AppContext.getInstance().getModifyListeners().elements(); namesListenerEnum.hasMoreElements();) {
                DepartmentDeleteListener prdModifyListener = (DepartmentDeleteListener) namesListenerEnum.nextElement();
                prdModifyListener.prd_modify_failed(message.isOriginalClient(), message.getName().trim(), message.getMessageType(), 136L);
            }
        } else if (message.getMessageType() == 274) {
            for (Enumeration namesListenerEnum = AppContext.getInstance().getModifyListeners().elements(); namesListenerEnum.hasMoreElements();) {
                DepartmentDeleteListener prdModifyListener = (DepartmentDeleteListener) namesListenerEnum.nextElement();
                prdModifyListener.prd_modify_failed(message.isOriginalClient(), message.getName().trim(), message.getMessageType(), 136L);
            }
        } else if (message.getMessageType() == 145) {

            Enumeration enumeration = AppContext.getInstance().getDeptGroupListeners().elements();

            while (enumeration.hasMoreElements()) {
                ClientListener listener = (ClientListener) enumeration.nextElement();
                listener.createDeptGroupFailed(message);
            }
        }
    }

    /**
     * Never null: an empty vector is created on first use, and the job rate handlers add to and
     * remove from this same list.
     */
    public final Vector getJobRates() {
        if (batchList == null) {
            batchList = new Vector<>();
        }
        return batchList;
    }

    /**
     * Null until the first process master is loaded or created.
     */
    public final Vector getMessageList() {
        return messageList;
    }

    /**
     * Ids are boxed to Long for the lookup; an unknown id gives null.
     */
    public final ItemRecord getMessageById(long l) {
        return messagesById.get(l);
    }

    /**
     * Same lookup as findItem: the job under the boxed id, or null.
     */
    public final JobCreatedMessage getItemById(long l) {
        return (JobCreatedMessage) getKeyedValues().get(Long.valueOf(l));
    }

    /**
     * Compositions keyed by trimmed art number; an empty table is created on first use.
     */
    public final Hashtable<String, Vector<CompositionItem>> getMessagesByKey() {
        if (itemsByGroup == null) {
            itemsByGroup = new Hashtable<>();
        }
        return itemsByGroup;
    }

    public final void addExplorerListener(Object obj, ExplorerListener explorerListener) {
        AppContext.getInstance().addExplorerListener(obj, explorerListener);
    }

    /**
     * Keyed by owner, so a second add from the same owner replaces its callback.
     */
    public final void addCallback(Object obj, MessageListener messageListener) {
        if (callbacks == null) {
            callbacks = new Hashtable<>();
        }
        callbacks.put(obj, messageListener);
    }

    /**
     * Removes by owner and needs a prior addCallback, since callbacks is created there.
     */
    public final void removeCallback(Object obj) {
        callbacks.remove(obj);
    }

    public final void addJobCreateListener(Object obj, JobCreateListener jobCreateListener) {
        AppContext.getInstance().addJobCreateListener(obj, jobCreateListener);
    }

    public final void addDepartmentDeleteListener(Object obj, DepartmentDeleteListener deleteListener) {
        AppContext.getInstance().addDepartmentDeleteListener(obj, deleteListener);
    }

    /**
     * Keyed by owner; the table is created by the first add and enumerated by dispatchEntry.
     */
    public final void addListener(Object obj, ProductionEventListener eventListener) {
        if (pending == null) {
            pending = new Hashtable<>();
        }
        pending.put(obj, eventListener);
    }

    public final void removeListener(Object obj) {
        pending.remove(obj);
    }

    /**
     * Keyed by owner; a second handler from the same owner replaces the first.
     */
    public final void addMenuHandler(Object obj, ProductionMenuListener menuListener) {
        if (cache == null) {
            cache = new Hashtable<>();
        }
        cache.put(obj, menuListener);
    }

    public final void removeMenuHandler(Object obj) {
        cache.remove(obj);
    }

    /**
     * Slip listeners live in AppContext, where handleSlipResponse enumerates them for success and
     * failure.
     */
    public final void addSlipCreatedListener(Object obj, SlipCreatedListener slipCreatedListener) {
        AppContext.getInstance().addSlipCreatedListener(obj, slipCreatedListener);
    }

    public final void addClientUpdateListener(Object obj, ClientUpdateListener updateListener) {
        AppContext.getInstance().addClientUpdateListener(obj, updateListener);
    }

    public final void removeClientUpdateListener(Object obj, ClientUpdateListener updateListener) {
        AppContext.getInstance().removeClientUpdateListener(obj, updateListener);
    }

    public final void addDepartmentListener(Object obj, DepartmentListener departmentListener) {
        AppContext.getInstance().addDepartmentListener(obj, departmentListener);
    }

    public final void addJobListener(Object obj, JobListener jobListener) {
        AppContext.getInstance().addJobListener(obj, jobListener);
    }

    public final JobCreatedMessage findItem(long l) {
        return (JobCreatedMessage) getKeyedValues().get(Long.valueOf(l));
    }

    /**
     * The job under its name key, which is the name exactly as received; null when none matches.
     */
    public final JobCreatedMessage getItemByName(String s) {
        return (JobCreatedMessage) getKeyedValues().get((Object) s);
    }

    public final Vector getEntries() {
        return items;
    }

    /**
     * Ids of 0 or less return null without touching the map.
     */
    public final MachineRecord getEntryById(long l) {
        if (l > 0) {
            return itemsById.get(l);
        } else {
            return null;
        }
    }

    public final MachineRecord getEntryByName(String s) {
        return entriesByName.get(s);
    }

    public final ItemRecord getMessageByName(String s) {
        return messagesByName.get(s);
    }

    /**
     * Returns the detail line with the given id (a job's output line, whose item is the out item
     * and whose relations are its inputs). With no match the result is an empty vector, never null.
     */
    public final Vector collectItemLines(long l) {
        Vector lines;
        lines = new Vector<>();
        // Scans every cached job's details and collects each one whose id equals l.
        for (Iterator iterator = getKeyedValues().values().iterator(); iterator.hasNext();) {
            JobCreatedMessage jobmessage = (JobCreatedMessage) iterator.next();
            if (jobmessage.getDetails() != null && jobmessage.getDetails().size() > 0) {
                for (int k1 = 0; k1 < jobmessage.getDetails().size(); k1++) {
                    DetailRecord detailrecord = (DetailRecord) jobmessage.getDetails().elementAt(k1);
                    if (detailrecord.getId() == l) {
                        lines.add(detailrecord);
                    }
                }

            }
        }

        return lines;
    }

    /**
     * All cached jobs from the two-key map.
     */
    public final Vector<JobCreatedMessage> getItems() {
        return getKeyedValues().values();
    }

    /**
     * nodesByType is filled by the explorer and must be set before this call.
     */
    public final ExplorerNode getRenderer(long l) {
        return nodesByType.get(l);
    }

    /**
     * Tries the trimmed name in given, upper and lower case forms. Example: a stored "Cutting" is
     * not found by "cutting ", since only "cutting" and "CUTTING" are tried.
     */
    public final boolean hasDepartmentName(String s) {
        if (AppContext.getInstance().getDepartmentGroupsByName() != null) {
            if (AppContext.getInstance().getDepartmentGroupsByName().containsKey(s.trim())
                    || AppContext.getInstance().getDepartmentGroupsByName().containsKey(s.trim().toUpperCase())
                    || AppContext.getInstance().getDepartmentGroupsByName().containsKey(s.trim().toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    /**
     * References to the job items of master l whose quantity exceeds i, stopping after the first
     * such item with mode "M". When no "M" item stopped the walk, a (0, 0) reference is appended.
     * Example: quantities 5, 2, 8, i 3 and no "M" give references for 5 and 8, then (0, 0). The
     * result is null when no quantity exceeds i.
     */
    public final Vector getPaymentsAbove(long l, int i) {
        Vector references;
        boolean flag;
        references = null;
        flag = true;
        for (int j = 0; j < getMessageById(l).getJobItems().size(); j++) {
            JobItem jobItem = (JobItem) getMessageById(l).getJobItems().elementAt(j);
            if (jobItem.getQuantity() > i) {
                if (references == null) {
                    references = new Vector<>();
                }
                references.add(new BatchReference(jobItem.getJobId(), jobItem.getBatchId()));
                if (jobItem.getMode().trim().equals("M")) {
                    flag = false;
                    break;
                }
            }
        }

        if (flag && references != null) {
            references.add(new BatchReference(0L, 0L));
        }
        return references;
    }

    /**
     * One reference per job item of master l, named with the job and master names and ending at
     * the first item with mode "M", which is included. Empty for l of 0 or less.
     */
    public final Vector buildDetailList(long l) {
        Vector references = new Vector<>();
        if (l > 0L) {
            for (int i = 0; i < getMessageById(l).getJobItems().size(); i++) {
                JobItem jobItem = (JobItem) getMessageById(l).getJobItems().elementAt(i);
                BatchReference machineReference = new BatchReference(jobItem.getJobId(), jobItem.getBatchId());
                machineReference.setJobName(findItem(jobItem.getJobId()).getJobName());
                machineReference.setItemName(getMessageById(l).getName());
                machineReference.setMode(jobItem.getMode());
                references.add(machineReference);
                if (jobItem.getMode().trim().equals("M")) {
                    break;
                }
            }

        }
        return references;
    }

    /**
     * All input relations across the job's details, returned as a shallow copy. The job must be
     * cached and each detail must carry an inputs vector.
     */
    public final Vector collectComponents(Long long1) {
        Vector components = new Vector<>();
        JobCreatedMessage jobMessage = findItem(long1.longValue());
        if (jobMessage.getDetails() != null && jobMessage.getDetails().size() > 0) {
            for (int j = 0; j < jobMessage.getDetails().size(); j++) {
                DetailRecord jobDetailResource = (DetailRecord) jobMessage.getDetails().elementAt(j);
                for (int k1 = 0; k1 < jobDetailResource.getInputs().size(); k1++) {
                    JobInputRelation jobInputRelation = (JobInputRelation) jobDetailResource.getInputs().elementAt(k1);
                    components.add(jobInputRelation);
                }
            }
        }

        return (Vector) components.clone();
    }

    /**
     * Walks the master's job items from last to first. For each "J" job, detail lines matching the
     * relations gathered so far, or the item l1 while none are gathered, have their inputs valued
     * by allocate. After a first match, l1 becomes the item of that line's last input, so the walk
     * follows the inputs backwards. amount is reset to zero before returning.
     */
    public final Vector calculateAllocations(long l, long l1, long l2, long l3,
                                             BigDecimal bigdecimal) {
        Vector vector = new Vector<>();
        this.amount = bigdecimal;
        ItemRecord msg = getMessageById(l);
        JobCreatedMessage job;
        if (msg.getJobItems() != null && msg.getJobItems().size() > 0) {
            for (int index = msg.getJobItems().size() - 1; index >= 0; index--) {
                JobItem jobItem = (JobItem) msg.getJobItems().elementAt(index);
                job = getItemById(jobItem.getJobId());
                if (job.getJobType().trim().equals("J")) {
                    if (job.getDetails() != null && job.getDetails().size() > 0) {
                        for (int j = 0; j < job.getDetails().size(); j++) {
                            DetailRecord jobDetailResource = (DetailRecord) job.getDetails().elementAt(j);
                            if (vector != null && vector.size() > 0) {
                                for (int i = 0; i < vector.size(); i++) {
                                    JobInputRelation jobInputRelation = (JobInputRelation) vector.elementAt(i);
                                    if (jobDetailResource.getItemId() == jobInputRelation.getItemId()) {
                                        if (jobDetailResource.getOriginId() == jobInputRelation.getOriginId()
                                                && jobDetailResource.getStateId() == jobInputRelation.getStateId()) {
                                            for (int i1 = 0; i1 < vector.size(); i1++) {
                                                JobInputRelation jobInputRelation1 = (JobInputRelation) vector.elementAt(i1);
                                                if (jobInputRelation1.getItemId() == jobDetailResource.getItemId()
                                                        && jobInputRelation1.getStateId() == jobDetailResource.getStateId()
                                                        && jobInputRelation1.getOriginId() == jobDetailResource.getOriginId()) {
                                                    // amount takes the matching relation's value, scaled
                                                    // to the amount scale, so the line's inputs are
                                                    // valued from it.
                                                    this.amount = AppContext.getInstance().getNumberFormatter().toDecimal(
                                                            AppContext.getInstance().getAmountScale(),
                                                            Double.valueOf(jobInputRelation1.getValue()));
                                                }
                                            }

                                            vector = removeMatching(jobDetailResource, allocate(jobDetailResource, vector, jobItem.getQuantity()));
                                        } else {
                                            long stateId = jobDetailResource.getStateId();
                                            long otherStateId = jobInputRelation.getStateId();
                                            int comparison = stateId < otherStateId ? -1 : stateId == otherStateId ? 0 : 1;
                                            vector = removeMatching(jobDetailResource, allocate(jobDetailResource, vector, jobItem.getQuantity()));
                                        }
                                    }

                                }

                            } else if (jobDetailResource.getItemId() == l1) {
                                if (jobDetailResource.getOriginId() != l3
                                        || jobDetailResource.getStateId() != l2) {
                                    long stateId = jobDetailResource.getStateId();
                                    int i = stateId < l2 ? -1 : stateId != l2 ? 1 : 0;
                                }
                                vector = allocate(jobDetailResource, vector, jobItem.getQuantity());
                                // The next line to match is the one whose item is this line's last
                                // input.
                                l1 = getLastLineId(jobDetailResource);
                            }
                        }

                    }
                }
            }

        }
        // Reset so a later call does not start from this call's amount.
        this.amount = BigDecimal.ZERO;
        return (Vector) vector.clone();
    }

    /**
     * Item id of the line's last input, or 0 when the line has none.
     */
    private static long getLastLineId(DetailRecord jobDetailResource) {
        long l = 0;
        if (jobDetailResource.getInputs() != null
                && jobDetailResource.getInputs().size() > 0) {
            for (int j = 0; j < jobDetailResource.getInputs().size(); j++) {
                JobInputRelation jobInputRelation = (JobInputRelation) jobDetailResource.getInputs().elementAt(j);
                l = jobInputRelation.getItemId();
            }
        }
        return l;
    }

    /**
     * Removes the matching relations and returns a copy, so callers never share the vector that
     * was changed.
     */
    private static Vector removeMatching(DetailRecord jobDetailResource, Vector vector) {
        for (int j = 0; j < vector.size(); j++) {
            JobInputRelation jobInputRelation = (JobInputRelation) vector.elementAt(j);
            if (jobInputRelation.getItemId() == jobDetailResource.getItemId()
                    && jobInputRelation.getStateId() == jobDetailResource.getStateId()
                    && jobInputRelation.getOriginId() == jobDetailResource.getStateId()) {
                vector.remove(j);
            }
        }

        return (Vector) vector.clone();
    }

    /**
     * Sets each input's value to inputQuantity / outputQuantity, at four decimals, times the
     * current amount. For example, input 2 and output 8 with amount 100 give 0.2500 × 100 = 25.
     * Copies of the inputs are changed, so the job's own inputs stay as they are.
     */
    private Vector allocate(DetailRecord jobDetailResource, Vector vector, int i) {
        if (jobDetailResource.getInputs() != null && jobDetailResource.getInputs().size() > 0) {
            for (int i1 = 0; i1 < jobDetailResource.getInputs().size(); i1++) {
                JobInputRelation jobInputRelation = (JobInputRelation) jobDetailResource.getInputs().elementAt(i1);
                JobInputRelation jobInputRelation1 = jobInputRelation.clone();
                jobInputRelation1.setValue(jobInputRelation1
                        .getInputQuantity()
                        .divide(
                                AppContext.getInstance().getNumberFormatter()
                                        .toDecimal(AppContext.getInstance().getAmountScale(),
                                                jobDetailResource.getOutputQuantity()), 4)
                        .multiply(amount).doubleValue());
                jobInputRelation1.setItemId(jobDetailResource.getItemId());
                jobInputRelation1.setStateId(jobDetailResource.getStateId());
                jobInputRelation1.setOriginId(jobDetailResource.getOriginId());
                // j keeps the last position whose item, state and origin key equals the new
                // relation's. A match at position 0 or a quantity of 1 leads to a plain append.
                int j = 0;
                if (vector != null && vector.size() > 0) {
                    for (int k = 0; vector.size() > k; k++) {
                        JobInputRelation jobInputRelation2 = (JobInputRelation) vector.elementAt(k);
                        if (AppContext.getInstance().getNumberFormatter().buildKey(jobInputRelation1.getItemId(),
                                jobInputRelation1.getStateId(),
                                jobInputRelation1.getOriginId())
                                .equals(AppContext
                                        .getInstance()
                                        .getNumberFormatter()
                                        .buildKey(jobInputRelation2.getItemId(),
                                                jobInputRelation2.getStateId(),
                                                jobInputRelation2.getOriginId()))) {
                            j = k;
                        }
                    }

                }
                // Merging adds the old value and moves the relation to the end. Example: value 25
                // at index 2, a new value of 10 and quantity 3 give 35, appended after removal.
                if (j > 0 && i != 1) {
                    JobInputRelation jobInputRelation3 = (JobInputRelation) vector.elementAt(j);
                    jobInputRelation1.setValue(jobInputRelation1.getValue()
                            + jobInputRelation3.getValue());
                    vector.removeElementAt(j);
                    vector.add(jobInputRelation1);
                } else {
                    vector.add(jobInputRelation1);
                }
            }
        }
        return (Vector) vector.clone();
    }

    /**
     * Quantity of the job item with batch id l1 in master l, or 0 when none matches; the master
     * must be cached.
     */
    public final int getQuantityFor(long l, long l1) {
        ItemRecord itemRecord = getMessageById(l);
        int quantity = 0;
        for (int i = 0; i < itemRecord.getJobItems().size(); i++) {
            JobItem jobItem = (JobItem) itemRecord.getJobItems().elementAt(i);
            quantity = (jobItem).getBatchId() == l1 ? (jobItem).getQuantity() : 0;
            if ((jobItem).getBatchId() == l1) {
                break;
            }
        }

        return quantity;
    }

    /**
     * Same three case forms as hasDepartmentName, checked against the job map's keys.
     */
    public final boolean hasItemName(String name) {
        if (getKeyedValues().containsKey(name.trim())
                || getKeyedValues().containsKey(name.trim().toLowerCase())
                || getKeyedValues().containsKey(name.trim().toUpperCase())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true at the first flagged input of a line whose item id is l1. Jobs of other types
     * and lines without a flagged input give false.
     */
    public final boolean hasFlaggedLine(long l, String lineState, String originState, long l1) {
        boolean flag = false;
        JobCreatedMessage jobMessage = findItem(l);
        if (jobMessage.getJobType().trim().equals("J")) {
            for (int i = 0; i < jobMessage.getDetails().size(); i++) {
                DetailRecord jobLineResource = (DetailRecord) jobMessage.getDetails().elementAt(i);
                if (jobLineResource.getStateId() > 0
                        && getTypeById(jobLineResource.getStateId()) != null
                        && getTypeById(jobLineResource.getStateId()).getName().equals(lineState)
                        && jobLineResource.getOriginId() > 0) {
                    getStyleById(jobLineResource.getOriginId()).getName().equals(originState);
                }

                if (jobLineResource.getItemId() == l1) {
                    for (int j = 0; j < jobLineResource.getInputs().size(); j++) {
                        if (((JobInputRelation) jobLineResource.getInputs().elementAt(
                            j)).isFlagged()) {
                            return true;
                        }
                    }
                }
            }
        }
        return flag;
    }

    /**
     * Also false when no machine has been loaded, since the name index is null then.
     */
    public final boolean hasEntryName(String name) {
        if (entriesByName != null
                && (entriesByName.containsKey(name.trim())
                || entriesByName.containsKey(name.trim().toLowerCase())
                || entriesByName.containsKey(name.trim().toUpperCase()))) {
            return true;
        } else {
            return false;
        }
    }

	// Checks the name as given, in lower case and in upper case
	public final boolean hasName(String name) {

		// Checks the trimmed name and its lower and upper case forms against the job names.
		if (!getKeyedValues().containsName(name.trim()) && !getKeyedValues().containsName(name.trim().toLowerCase())
				&& !getKeyedValues().containsName(name.trim().toUpperCase())) {
			return false;
		}
		return true;
	}

        /**
         * Thin delegate to AppContext, used by the routing code to find report views by title.
         */
        public final TopComponent findTopComponent(String contextKey)
	{
		return AppContext.getInstance().findTopComponent(contextKey);
	}

	/**
	 * Dispatches an action code with a status text. Codes 7, 37, 39, 38, 2 and 14 return a lookup
	 * by name; 100, 86, 88, 89 and 93 open or set up a view and return null, as does any unknown
	 * code.
	 */
	public final Object executeAction(String status, int x) {
		FormDialog fd = null;

		switch (x) {

			case 100 :

				registerProductionActions();
				break;

			// Lot lookup by name in the client context.
			case 7 :
			    return AppContext.getInstance().getLotsByName().get(status);


			case 37 :

				return getEntryByName(status);

			case 39 : 

				return getItemByName(status);

			case 38 :

				return getMessageByName(status);

			case 2:

				return hasDepartmentName(status);

			case 14 :

				return getBatchByName(status);

			// Opens the form dialog, created when needed, at the dialog location.
			case 86 : 
				fd = helper.getFormDialog(true);
				fd.setLocation(ComponentUtil.getDialogLocation(fd.getSize()));
				fd.setVisible(true);
				break;

			case 88 : {

				JobWorkerMasterDialog workerDialog = helper.getJobWorkerMasterDialog(true);
				// The main frame's name is handed to the dialog as its department name before it
				// is shown; it names no department, so the dialog opens with none selected.
				workerDialog.showStatus(AppContext.getInstance().getMainFrame().getName());

				workerDialog.setLocation(ComponentUtil.getDialogLocation(workerDialog.getSize()));
				workerDialog.setVisible(true);
				break;
			}

			case 89: {

				ParentWindow parentWindow = helper.getParentWindow(true);
				parentWindow.applyFilter(AppContext.getInstance().getMainFrame().getName());

				parentWindow.setLocation(ComponentUtil.getDialogLocation(parentWindow.getSize()));
				parentWindow.setVisible(true);
				break;
			}
				case 93 : {

				// The requirement sheet controller is set up in GENERATE_REQUIREMENT_SHEET mode
				// and given the status as its source key.
				BatchReportController rf=	 BatchReportController.getInstance();
					// The mode is set before the source key, so the requirement sheet uses the given
					// status as its key.
					rf.setupForMode("GENERATE_REQUIREMENT_SHEET");
					rf.setSourceKey(status);

			}
				break;
			default:
				break;
		}

		return null;
	}

	/**
	 * Returns the object for an option code, mostly a lookup by the given id. Code 47 opens the
	 * job item window for the id and code 54 the worker dialog, both returning true; unknown codes
	 * return null.
	 */
	public final Object lookupByAction(Long random,int option) {

		JobItemTopComponent jItmTopCmp = null; 

		switch (option) {

			case 56:

				return messagesById.get(random);

			case 46 :

				return getItemById(random.longValue());

			case 6 :

				return itemsById.get(random);

			case 3 :

				return AppContext.getInstance().getMasterRecordsById().get(random);

			case 11 :

				return AppContext.getInstance().getSession();

			case 19 :

				// Returns the map's own value list, not a copy.
				return getKeyedValues().getValueList();

			case 43:

				return findItem(random.longValue());
			case 47:


				 // The job id is set whether or not the window is open; a closed window is opened
				 // and focused after.
				 jItmTopCmp = JobItemTopComponent.findInstance();
					if (jItmTopCmp.isOpened()){

						jItmTopCmp.setJobId(random);						
					}

					else {

						jItmTopCmp.setJobId(random);
						jItmTopCmp.open();
						jItmTopCmp.requestActive();
					}

				return true;

			case 20 :

				return collectNames(false);

			case 22: 

				return getItemsByGroup(random.longValue());

			case 32 :

				return items;

			case 23:

				return getQNames();

			case 27 :

				return AppContext.getInstance().getLotRecords();

			case 30 :

				return getKeyedValues().getValues();

			case 21 :

				return getItemNames(random.longValue());

			case 33: 

				return messageList;

			case 42 : 

				return getRenderer(random.longValue());

			case 54 :

				// The worker for the id must be cached; its lines and id load the dialog in
				// modification mode.
				CostRecord lgt = getCachedCostRecord(random.longValue());

				JobWorkerMasterDialog fd = helper.getJobWorkerMasterDialog(true);
				fd.refreshItemList(lgt.getDetails(), lgt.getId());
				fd.setTitle("Job-Worker Master Modification : LedgerSuite.example");

				fd.setLocation(ComponentUtil.getDialogLocation(fd.getSize()));
				fd.setVisible(true);
				return true;
			// Unlike action code 93, this only sets the mode and gives no source key.
			case 93 :

				BatchReportController	reportController=BatchReportController.getInstance();
				reportController.setupForMode("GENERATE_REQUIREMENT_SHEET");

				return null;
			default:
				break;
		}

		return null;
	}

	/**
	 * Maps a report title to its view, first naming the panel and setting its tooltip, or titling
	 * its window, so the view matches the request. Most titles are trimmed before comparing; those
	 * compared with plain equals must match exactly. Unknown titles return null.
	 */
	public final ReportView createReport(String reportTitle, ReportTablePanel panel ){

		if(reportTitle.trim().equals("Item In Production Report")){

			panel.getReportPanel().setName("Item In Production Report");
			panel.getReportPanel().setToolTipText("This is a Item In Production Report");
			return new ItemInProductionReport(getInstance(), panel);
		}
		else if(reportTitle.trim().equals("Print Job Card Detail")){

			panel.getReportWindow().setTitle("Print Job Card Detail");
	           return new JobCardDetailReport (getInstance(),panel);
		  }

		  else if(reportTitle.trim().equals("Supply Report")){

			panel.getReportPanel().setName("Supply Report");
			panel.getReportPanel().setToolTipText("This is a Supply Report");
	           return new SupplyReport (getInstance(),panel);
		  }
		  else if(reportTitle.trim().equals("Tabular Report Job Rate Wise")){

			panel.getReportPanel().setName("Tabular Report Job Rate Wise");
			panel.getReportPanel().setToolTipText("This is a Tabular Report Job Rate Wise");
	           return new ReportTableModel2 (getInstance(),panel);
		  }
		  else if(reportTitle.trim().equals("Work Production")){

			panel.getReportPanel().setName("Work Production");
			panel.getReportPanel().setToolTipText("This is a Work Production Report");
	           return new ConsolidatePanel (getInstance(),panel);
		  }
		  else if(reportTitle.trim().equals("Consumption Report")){

			panel.getReportPanel().setName("Consumption Report");
			panel.getReportPanel().setToolTipText("This is a Consumption Report");
	           return new ConsumptionReport (getInstance(),panel);
		  }
		  else if(reportTitle.trim().equals("Production Balance")){

			panel.getReportPanel().setName("Production Balance");
			panel.getReportPanel().setToolTipText("This is a Production Balance Report");
	           return new ProductionBalanceReport (getInstance(),panel);
		  }
		  else if(reportTitle.trim().equals("Show Composition Details")){

			panel.getReportWindow().setTitle("Composition Details Report");
	           return new CompositionReport (getInstance(),panel);
		  }
		  else if(reportTitle.trim().equals("Enter Card")){

			panel.getReportWindow().setTitle("Enter Card");
	           return new EnterCardReport (getInstance(),panel);
		  }
		  else if(reportTitle.trim().equals("Material Tracking Report")){

				panel.getReportPanel().setName("Material Tracking Report");
				panel.getReportPanel().setToolTipText("This is a Material Track Report");
		           return new MaterialTrackingReport (getInstance(),panel);
			  }

		  else if(reportTitle.trim().equals("Purchase Tracking Report")){

			panel.getReportPanel().setName("Purchase Tracking Report");
			panel.getReportPanel().setToolTipText("This is a Purchase Track Report");
	           return new PurchaseTrackingReport (getInstance(),panel);
		  }

		  else if(reportTitle.trim().equals("Lot Information Report")){

			panel.getReportPanel().setName("Lot Information Report");
			panel.getReportPanel().setToolTipText("This is a Lot Information Report");
	           return new LotInformationReport (getInstance(),panel);
		  }

		  else if(reportTitle.trim().equals("Production Department List Report")){

			panel.getReportPanel().setName("Production Department List Report");
			panel.getReportPanel().setToolTipText("This is Department List Report");
	           return new DepartmentTableModel (getInstance(),panel);
		  }
		  else if(reportTitle.trim().equals("Job List Report")){

			panel.getReportPanel().setName("Job List Report");
			panel.getReportPanel().setToolTipText("This is Job List Report");
	           return new JobListTableModel (getInstance(),panel);
		  }

		  else if(reportTitle.trim().equals("WorkerList")){

			panel.getReportPanel().setName("Worker List Report");
			panel.getReportPanel().setToolTipText("This is Worker List Report");
	           return new WorkersListPanel (getInstance(),panel);
		  }

		  else if(reportTitle.equals("Process List Report")){

			panel.getReportPanel().setName("Process List Report");
			panel.getReportPanel().setToolTipText("This is Process List Report");
	           return new ProcessListReport (getInstance(),panel);
		  }

		  else if(reportTitle.equals("Worker Account Report")){

			// getInstance is called only for its effect of creating the hub; this view is built
			// from the panel alone.
			panel.getReportPanel().setName("Worker Account Report");
			panel.getReportPanel().setToolTipText("Worker Account Report");
			getInstance();
	           return new WorkerAccountReport (panel);
		  }

		  else if(reportTitle.equals("Mandatory Item Report")){

			panel.getReportPanel().setName("Mandatory Item Report");
			panel.getReportPanel().setToolTipText("Mandatory Item Report");
	           return new PendingMandatoryReport (getInstance(),panel);
		  }

		  else if(reportTitle.equals("Expense Sheet Report")){

			panel.getReportPanel().setName("Expense Sheet Report");
			panel.getReportPanel().setToolTipText("This is Expense Sheet Report");
	           return new ExpenseSheetReport (getInstance(),panel);
		  }

		  else if(reportTitle.equals("Batch Material Report")){

			panel.getReportPanel().setName("Batch Material Report");
			panel.getReportPanel().setToolTipText("This is Batch Material Report");
			return new BatchMaterialReportHandler(getInstance(), panel);
		  }

		  else if(reportTitle.equals("Batch Position Report")){

			panel.getReportPanel().setName("Batch Position Report");
			panel.getReportPanel().setToolTipText("This is Batch Position Report");
			return new BatchPositionReport(getInstance(),panel);
		  }
		  else if(reportTitle.equals("Worker Material Tracking")){

				panel.getReportPanel().setName("Worker Material Tracking");
				panel.getReportPanel().setToolTipText("This is Worker Material Tracking");
		           return new WorkerMaterialReport (getInstance(),panel);
			  }
		  else if(reportTitle.equals("IssueRegisterReportClass")){

				panel.getReportPanel().setName("Issue Register Report");
				panel.getReportPanel().setToolTipText("This is Issue Register Report");
		           return new IssueRegisterReport (getInstance(),panel);
			  }
		  else if(reportTitle.equals("Job Rate Input Report")){

				panel.getReportPanel().setName("Job Rate Input Report");
				panel.getReportPanel().setToolTipText("This is Job Rate Input Report");
		           return new JobRateInputTableModel (getInstance(),panel);
			  }
		  else if(reportTitle.equals("Wages Register")){

				panel.getReportPanel().setName("Wages Register");
				panel.getReportPanel().setToolTipText("This is Wages Register");
		           return new WagesRegisterReport (getInstance(),panel);
			  }
		  else if(reportTitle.equals("Job Rate Comparison Report")){

				panel.getReportPanel().setName("Job Rate Comparison Report");
				panel.getReportPanel().setToolTipText("This is Job Rate Comparison Report");
		           return new JobRateComparisonTableModel (getInstance(),panel);
			  }
		  else if(reportTitle.equals("Disallow Report")){

				panel.getReportPanel().setName("Disallow Report");
				panel.getReportPanel().setToolTipText("This is a Disallow Report");
		           return new DisallowReport (getInstance(),panel);
			  }
		  else if(reportTitle.equals("Disallow Details")){

				panel.getReportPanel().setName("Disallow Details");
				panel.getReportPanel().setToolTipText("This is a Disallow Details Report");
		           return new DisallowDetailsReport (getInstance(),panel);
			  }
		  else if(reportTitle.equals("Order Slip Detail")){

				panel.getReportPanel().setName("Order Slip Detail");
				panel.getReportPanel().setToolTipText("This is a Order Slip Detail");
		           return new OrderSlipReportView (getInstance(),panel);
			  }
		  else if(reportTitle.equals("Job Wages Register")){

			  panel.getReportPanel().setName("Job Wages Register");
			  panel.getReportPanel().setToolTipText("This is a Job Wages Register");
			  return new JobWagesRegisterPanel(getInstance(), panel);
		  }
		  else if(reportTitle.equals("Unclear Stock Report")){

			  panel.getReportPanel().setName("Unclear Stock Report");
			  panel.getReportPanel().setToolTipText("This is a Unclear Stock Report");
			  return new UnclearStockReport(getInstance(), panel);
		  }
                  else if(reportTitle.equals("Transfer Slip Report")){

			  panel.getReportPanel().setName("Transfer Slip Report");
			  panel.getReportPanel().setToolTipText("This is a Transfer Slip Report");
			  return new TransferSlipTableModel (getInstance(), panel);
		  }
		  else if(reportTitle.trim().equals("Quality Checks List Report")){

			panel.getReportPanel().setName("Quality Checks List Report");
			panel.getReportPanel().setToolTipText("This is Quality Checks List Report");
	           return new QualityCheckListReport (getInstance(),panel);
		  }
		  else if(reportTitle.trim().equals("Batch Audit Report")){

			panel.getReportPanel().setName("Batch Audit Report");
			panel.getReportPanel().setToolTipText("This is Batch Auditt Report");
	           return new BatchAuditReport (getInstance(),panel);
		  }
		  else if(reportTitle.trim().equals("Consumption Detail Report")){

			panel.getReportPanel().setName("Consumption Detail Report");
			panel.getReportPanel().setToolTipText("This Composition Details Report");
	           return new CompositionReport (getInstance(),panel);
		  }
		  else if(reportTitle.trim().equals("Print Job Card Details")){

			panel.getReportWindow().setTitle("Print Job Card Details");
	           return new JobCardDetailReport (getInstance(),panel);
		  }

		  else if(reportTitle.trim().equals("Process Details Report")){

			panel.getReportPanel().setName("Process Details Report");
			panel.getReportPanel().setToolTipText("Process Details Report");
	           return new ProcessDetailReport (getInstance(),panel);
		  }

		  else if(reportTitle.trim().equals("Lot Sold Report")){

			panel.getReportPanel().setName("Lot Sold Report");
			panel.getReportPanel().setToolTipText("This is a Lot Sold Report");
	           return new LotSoldReport (getInstance(),panel);
		  }
		  else if(reportTitle.trim().equals("Work Order Report")){

			panel.getReportPanel().setName("Work Order Report");
			panel.getReportPanel().setToolTipText("This is a Work Order Report");
	           return new WorkOrderReport (getInstance(),panel);
		  }

		  else if(reportTitle.trim().equals("Production Work In Progress")){

			panel.getReportPanel().setName("Production Work In Progress");
			panel.getReportPanel().setToolTipText("This is Production Work In Progress");
	           return new WorkInProgressReport (getInstance(),panel);
		  }
		  else if(reportTitle.trim().equals("Work Order Issue Report")){

			  panel.getReportWindow().setTitle("Work Order Issue Report");
			  return new WorkOrderIssueModel (getInstance(),panel);
		  }
          else if(reportTitle.trim().equals("Consolidate on Lot No")){
			  panel.getReportPanel().setName("Consolidate on Lot No");
		      panel.getReportPanel().setToolTipText("This is Consolidate On Lot No Report");
			  return new ConsolidationReport (getInstance(),panel);
		  }
          else if(reportTitle.trim().equals("Consolidate on Lot No Report")){
			  panel.getReportPanel().setName("Consolidate on Lot No Report");
		      panel.getReportPanel().setToolTipText("This is Consolidate on Lot No Report");
			  return new LotConsolidationDetailReport(getInstance(),panel);
		  }
		  else if(reportTitle.trim().equals("getCostSheetReport")){

			  panel.getReportWindow().setTitle("Get Cost Sheet Report");
			  return new CostSheetTableModel (getInstance(),panel);
		  }

		  else if(reportTitle.equals("Item Type Style Remark Wise Consolidate Report")){

				panel.getReportPanel().setName("Item Type Style Remark Wise Consolidate Report");
				panel.getReportPanel().setToolTipText("This is Item Type Style Remark Wise Consolidate Report");
		           return new ReportTableModel (getInstance(),panel);
			  }

		  else if(reportTitle.equals("Item Type Style Remark date lot Wise Consolidate Report")){

				panel.getReportPanel().setName("Item Type Style Remark date lot Wise Consolidate Report");
				panel.getReportPanel().setToolTipText("This is Item Type Style Remark date lot Wise Consolidate Report");
		           return new ReportTableModel (getInstance(),panel);
			  }
		  else if(reportTitle.equals("Expense Sheet Detail Report")){

				panel.getReportPanel().setName("Expense Sheet Detail Report");
				panel.getReportPanel().setToolTipText("This is Expense Sheet Detail Report");
		           return new ExpenseSheetDetailReport (getInstance(),panel);
			  }
                  else if(reportTitle.equals("Date Wise Lot Track")){

				panel.getReportPanel().setName("Date Wise Lot Track Report");
				panel.getReportPanel().setToolTipText("This is Date Wise Lot Track Report");
		        return new DateWieLotTrackingModel (getInstance(),panel);
			  }

		  else if(reportTitle.trim().equals("DWPW")|| (reportTitle.trim().equals("DWPWR")) ||(reportTitle.trim().equals("WAGES_SOA"))||(reportTitle.trim().equals("DBW"))||(reportTitle.trim().equals("DISALLOW_SOA"))||(reportTitle.trim().equals("DWPWSD"))){
			  panel.getReportWindow().setTitle("Print Job Card Details");
			  return new ProductionDetailPanel (getInstance(), panel);
		  }  
		  else if(reportTitle.equals("Wages Register With Tax Detail")){

				panel.getReportPanel().setName("Wages Register With Tax Detail");
				panel.getReportPanel().setToolTipText("This is Wages Register With Tax Detail");
		           return new WagesRegisterReport (getInstance(),panel);
			  }

		  else if(reportTitle.equals("Item Type Wise Consolidate Report")){

				panel.getReportPanel().setName("Item Type Wise Consolidate Report");
				panel.getReportPanel().setToolTipText("This is Item Type Wise Consolidate Report");
		           return new ReportTableModel (getInstance(),panel);
			  }
                  else if(reportTitle.equals("In Out Report")){

				panel.getReportPanel().setName("In Out Report");
				panel.getReportPanel().setToolTipText("This is In Out Report");
		           return new InOutDetailReportModel (getInstance(),panel);
			  }
		  else {

			return null;
		  }
	}
/**
 *  Opens the job dialog for an item of type "J".
 */
	public final void openJobWindow(String jobName)
	{

		JobCreatedMessage entry=getItemByName(jobName);

				if (entry != null ) {

					if(!entry.getType().trim().equals("J"))
						return;
					else {

					    FormDialog jbDialog=helper.getFormDialog(true);
						// The dialog is loaded with the job and its form disabled before it is
						// placed and shown.
						jbDialog.refreshStatus(true, entry);
						jbDialog.setFormEnabled(false);
						jbDialog.setLocation(ComponentUtil.getDialogLocation(jbDialog.getSize()));
						jbDialog.setVisible(true);

					}
				}

	}
/**
 *   Opens the input/output relation dialog for an item of type "J".
 */
	public final void editJobWindow(String jobName)
	{
		JobCreatedMessage entry=getItemByName(jobName);

				if(entry !=null){

					if(!entry.getType().trim().equals("J")) {

						return;
					}	else {

					IoRelationDialog ioForm=helper.getIoRelationDialog(true);
					// The item list is cleared with null before the job id is set.
					ioForm.loadItems((Vector)null);	
					ioForm.setJobId(entry.getId());

					   ioForm.setLocation(ComponentUtil.getDialogLocation(ioForm.getSize()));

					ioForm.setVisible(true);

					}

				 }

	}
	private void handleDeletionResult(DeleteResponse msg) {

		String messageKey = null;

		// Warehouse ("WH") replies use size 325 for success and 324 for failure; success refreshes
		// ledger entries and applies adjustments.
		if(msg.getModuleName().equals("WH"))
		{
			if(msg.getSize()==325){
				Dialogs.showInfo(AppContext.getInstance().getMainFrame(),"Deletion Sucess");
				LedgerRefresher.refreshEntries(msg.getEntries(), msg.getFy_from_date());
				applyAdjustments(msg.getFy_from_date(), msg.getAdjustments());
			}
			else if(msg.getSize() == 324) {
				Dialogs.showError(AppContext.getInstance().getMainFrame(),"Deletion Failed");
			}

		}
		else {
			messageKey = msg.getMsg_key();

			// For DEL_ISSUE_SLIP_TRAN, 325 refreshes entries for every client and tells the
			// sender; 324 warns the sender with any fail message.
			if(messageKey != null && messageKey.equals("DEL_ISSUE_SLIP_TRAN")){

				if(msg.getSize()==325){

                                    LedgerRefresher.refreshEntries(msg.getEntries(), msg.getFy_from_date());

                                    if(msg.isOriginalClient()){
                                        Dialogs.showInfo(AppContext.getInstance().getMainFrame(),"Deletion Success");
                                        return;
                                    }

				}    
				else if(msg.getSize() == 324) {
					if(msg.isOriginalClient()){

                                            messageKey = "Deletion Failed ";
                                            if(msg.getFailMessage() != null){
                                                messageKey = messageKey.concat(msg.getFailMessage());
                                            }else{
                                                messageKey = messageKey.concat("");
                                            }
                                            Dialogs.showWarning(AppContext.getInstance().getMainFrame(), messageKey);
                                            return;
					}	
                                 }

			}else{

				BatchRegisterTopComponent tc = BatchRegisterTopComponent.findInstance();

				// Other Response replies update balances for every client on 325; the sender's
				// batch register learns the outcome, with the size as failure code.
				if(msg.getMessageType().trim().equals("Response")){

                                      if(msg.getSize() == 325){
                                        applyAdjustments(msg.getFy_from_date(), msg.getAdjustments());      
					LedgerRefresher.refreshEntries(msg.getEntries(), msg.getFy_from_date());
                                        LedgerRefresher.refreshBatches(msg.getBatches(), msg.getFy_from_date());
                                      }	

					if(msg.isOriginalClient()){

                                          if(msg.getSize()!=325){

                                            tc.deleteBatchFailed(msg.getSize(),msg.getFailMessage());
                                            return;

                                          }else {
						tc.deleteBatchSucess(msg);
					   }
					}
				}


			}
		}

	}
	/**
	 * Opens the department dialog for a named department with a nonzero batch id; null or unknown
	 * names do nothing.
	 */
	public final  void openBatchDetails(String batchname) { 

		if (batchname != null){
			BatchRecord batchRegister = getBatchByName(batchname.trim());
			if (batchRegister != null && batchRegister.getBatchId()!=0){

				DepartmentMasterController batchRegisterDialog =  DepartmentMasterController.getInstance();

				batchRegisterDialog.configureDialog("");
				batchRegisterDialog.loadDepartment(true, batchRegister);
			}
		}
	}
	/**
	 * A closed process master window is opened first; either way it is loaded with the master and
	 * operation flag, then focused. A null master does nothing.
	 */
	public static void openProcessMaster(ItemRecord message,boolean operation) {

		Process_MasterTopComponent processMasterTopComponent=null;

		if(message!=null){

			processMasterTopComponent=Process_MasterTopComponent.findInstance();
			if(processMasterTopComponent.isOpened()){
				processMasterTopComponent.setModificationInfo(operation,message);

				processMasterTopComponent.requestActive();

			}else {
				processMasterTopComponent.open();
				processMasterTopComponent.setModificationInfo(operation,message);

				processMasterTopComponent.requestActive();

			}
		}
	}

	public final String formatLotLabel(long ltId, String item)
	{
		String lotNumber = item;
		LotMessage lot = null;
		BatchRecord batch = null;

		// Example with prefixing on: batch "B7" and lot item "Shirt" give "{ B7 } Shirt". With no
		// batch and item text "L1" the result is "{ L1 } Shirt". With prefixing off it is just
		// "Shirt". An id of 0 or an unknown lot returns the item text unchanged.
		if(ltId > 0){

			lot = getLotById(ltId);

			if(lot != null) {

			   batch = getBatchByName(lot.getBatchName());

				if(AppContext.getInstance().getLoginSettings().isBatchPrefixEnabled()) {

					if(batch != null) {

						lotNumber = "{ "+batch.getBatchName() + " } "+lot.getItemName();
					}else {

						if(lotNumber !=null && lotNumber.trim().length() > 0)
	                         lotNumber = "{ "+lotNumber + " } "+lot.getItemName();
	                        else
	                         lotNumber = lot.getItemName();
					   }
				}
				else {

					lotNumber = lot.getItemName();
				}
			}
		}

		return lotNumber;
	}


	/**
	 * A positive masterId adds the machine's job name in brackets, e.g. "{ B7 } Shirt [ Cut ]";
	 * the machine must then be cached.
	 */
	public final String formatLotLabelWithJob(long ltId, long masterId, String item)
	{
		String batchName="";

			if(masterId > 0) {

		          MachineRecord master=null;

			     batchName=formatLotLabel(ltId,item);

                        master=getEntryById(masterId);

				return batchName + " [ "+master.getJobName()+" ]";
			}

		return formatLotLabel(ltId,item);
	}


	/**
	 * Unlike formatLotLabelWithJob, the bracketed form uses the plain lot item name with no batch
	 * prefix, and a missing machine falls back to formatLotLabel.
	 */
	public final String formatLabelWithJobName(long ltId, long masterId, String item)
	{
		LotMessage lot = getLotById(ltId);
            MachineRecord entry=getEntryById(masterId);
			if(ltId > 0 && lot != null) {

				if(masterId > 0 && entry!=null) 
					return lot.getItemName() + " [ "+entry.getJobName()+" ]";

				return formatLotLabel(ltId,item);
			} else {

				return item;
			}
	}

	/**
	 * Departments keyed by id in AppContext; null when the id is not cached.
	 */
	public final BatchRecord getDepartmentById(long id) {

		return (BatchRecord)AppContext.getInstance().getDepartmentsById().get(id);
	}
	public final BatchRecord getDepartmentByKey(long keys) {

		return (BatchRecord)AppContext.getInstance().getDepartmentsByKey().get(keys);
	}
	public final BatchRecord getDepartmentByName(String name) {

		return (BatchRecord)AppContext.getInstance().getDepartmentsByName().get(name);
	}
	/**
	 * Employees are account messages in AppContext's employee caches.
	 */
	public final AccountMessage getEmployeeById(long id) {

		return (AccountMessage)AppContext.getInstance().getEmployeesById().get(id);
	}
	public final AccountMessage getEmployeeByName(String name) {

		return (AccountMessage)AppContext.getInstance().getEmployeesByName().get(name);
	}
	public final GroupRecord getGroupById(long id) {

		return (GroupRecord)AppContext.getInstance().getGroupsById().get(id);
	}
	public final GroupRecord getGroupByName(String name) {

		return (GroupRecord)AppContext.getInstance().getGroupsByName().get(name);
	}
	public final CategoryRecord getCategoryById(long id) {

		return (CategoryRecord)AppContext.getInstance().getCategoriesById().get(id);
	}
	public final CategoryRecord getCategoryByName(String name) {

		return (CategoryRecord)AppContext.getInstance().getCategoriesByName().get(name);
	}
	public final LotMessage getLotByName(String name) {

		return (LotMessage)AppContext.getInstance().getLotsByName().get(name);
	}
        public final ProductMessage getProductById(long id)
        {
            return (ProductMessage)AppContext.getInstance().getProductsById().get(id);
        }
        public final ProductMessage getProductByName(String name)
        {
            return (ProductMessage)AppContext.getInstance().getProductsByName().get(name);
        }

	/**
	 * "All" gives -1. Any other name must name a cached group, since the lookup result is used
	 * without a null check.
	 */
	public final long getBtIdByName(String status) {

		if(status.trim().equals("All") ) {

			return -1;
		}

		GroupRecord cons = getGroupByName(status);
		return cons.getId();
	}

	/**
	 * Same rule as getBtIdByName, for categories.
	 */
	public final long getCsIdByName(String status) {

		if(status.trim().equals("All") ) {

			return -1;
		}


		CategoryRecord cons = getCategoryByName(status);
		return cons.getId();
	}

    /**
     * Public lookup in the main cost record cache; getCachedCostRecord reads a separate cache.
     */
    public final CostRecord getCostRecordById(long i) {
        return (CostRecord) AppContext.getInstance().getCostRecordsById().get(i);
    }

    /**
     * Reads AppContext's cached cost records, which handleSlipResponse and action code 54 use for
     * workers.
     */
    private CostRecord getCachedCostRecord(long i) {
        return (CostRecord) AppContext.getInstance().getCachedCostRecords().get(i);
    }

    /**
     * Checks the trimmed key and its upper and lower case forms; false when no key table is
     * loaded.
     */
    public final boolean hasKeyIgnoreCase(String s) {
        if (AppContext.getInstance().getKeyTable() != null && (
                AppContext.getInstance().getKeyTable().containsKey(s.trim())
                        || AppContext.getInstance().getKeyTable().containsKey(s.trim().toUpperCase())
                        || AppContext.getInstance().getKeyTable().containsKey(s.trim().toLowerCase())))
            return true;
        return false;
    }

    /**
     * Never null: created empty on first call, and replaced when a PRD_MANAGER_LOT_INFO report
     * arrives.
     */
    public final Map<Long, String> getValueNames() {
        if (namesById == null)
            namesById = new ConcurrentHashMap<Long, String>();
        return namesById;
    }

    /**
     * Names of the client's cost records, in cache order.
     */
    public final ArrayList getCostRecordNames() {
        ArrayList results = new ArrayList();
        for (int i = 0; i < AppContext.getInstance().getCostRecords().size(); i++)
            results.add(((CostRecord) AppContext.getInstance().getCostRecords().elementAt(i)).getName());
        return results;
    }


    /**
     * Reads the same department id cache as getDepartmentById.
     */
    public final BatchRecord getBatchById(long i) {
        return (BatchRecord) AppContext.getInstance().getDepartmentsById().get(i);
    }

    /** The control lists built from the caches; they are reloaded when a master they show changes. */
    private static final String[] MASTER_LISTS = {"Production Department List Report", "Quality Checks List Report",
            "Job List Report", "Process List Report", "Process Details Report", "WorkerList"};

    /** Reloads the open control lists from the caches, after a reply has changed a master. */
    private void refreshMasterLists() {
        // Only open report panels whose view has been built are refreshed; other titles are
        // skipped.
        for (String title : MASTER_LISTS) {
            TopComponent list = AppContext.getInstance().findTopComponent(title);
            if (list instanceof AsuiReportPanelTopComponent && ((AsuiReportPanelTopComponent) list).getPanel().getView() != null) {
                ((AsuiReportPanelTopComponent) list).getPanel().getView().refreshTable();
            }
        }
    }

    /**
     * Department lookup by name, the same cache getDepartmentByName reads.
     */
    public final BatchRecord getBatchByName(String s) {
        return (BatchRecord) AppContext.getInstance().getDepartmentsByName().get(s);
    }

    /**
     * With master code "CM", 686 stores the entries under the key for the sender and disposes the
     * detail window, while 687 and 688 show errors. With no master code, 689 drops cached entries
     * with the reply's sis id and 690 shows the failure.
     */
    private void handleResponse(CompositionSaveRequest response) {
        if (response.getMasterCode() != null && response.getMasterCode().equals("CM") && response.getResponse_id() == 686) {
            //Enter Data //
            if (response.isOriginalClient()) {
                Dialogs.showInfo(AppContext.getInstance().getMainFrame(), "Composition Master Enter Successfully");
                getMessagesByKey().put(response.getKey(), response.getEntries());
                helper.getDetailWindow(true).dispose();
            }
        } else if (response.getMasterCode() != null && response.getMasterCode().equals("CM") && response.getResponse_id() == 687) {
            //Enter Data Message Failed //
            if (response.isOriginalClient()) {
                Dialogs.showError(AppContext.getInstance().getMainFrame(), "Composition Master Entered Failed \n"
                        + (response.getFailMessage() != null ? response.getFailMessage() : ""));
            }
        } else if (response.getMasterCode() != null && response.getMasterCode().equals("CM") && response.getResponse_id() == 688) {
            //Duplicate Data //
            if (response.isOriginalClient()) {
                Dialogs.showError(AppContext.getInstance().getMainFrame(), "Duplicare value not Allowed. \n"
                        + (response.getFailMessage() != null ? response.getFailMessage() : ""));
            }

        } else if (response.getMasterCode() != null && response.getMasterCode().equals("CM") && response.getResponse_id() == 687) {
            //Enter Data Message Failed //
            if (response.isOriginalClient()) {
                Dialogs.showError(AppContext.getInstance().getMainFrame(), "Composition Master Entered Failed \n"
                        + (response.getFailMessage() != null ? response.getFailMessage() : ""));
            }
        } else if (response.getMasterCode() == null && response.getResponse_id() == 689) {
            //Delete Data//
            if (response.isOriginalClient()) {
                Dialogs.showError(AppContext.getInstance().getMainFrame(), "Composition Master Delete Successfully. \n"
                        + (response.getFailMessage() != null ? response.getFailMessage() : ""));
                Vector<CompositionItem> vector, vector2;
                vector2 = new Vector<CompositionItem>();
                vector = getMessagesByKey().get(response.getKey());
                for (CompositionItem ce : vector) {
                    if (response.getSis_id() != ce.getSisId())
                        vector2.add(ce);
                }
                if (!vector2.isEmpty())
                    getMessagesByKey().put(response.getKey(), vector2);

            }
        } else if (response.getMasterCode() == null && response.getResponse_id() == 690) {
            //Delete Data Message Failed //
            if (response.isOriginalClient()) {
                Dialogs.showError(AppContext.getInstance().getMainFrame(), "Composition Master Delete Failed. \n"
                        + (response.getFailMessage() != null ? response.getFailMessage() : ""));
            }
        }
    }


    /**
     * Dialogs are found by name in AppContext, so routeMessage can reuse an open report dialog.
     */
    public final JDialog getDialog(String name) {
        return AppContext.getInstance().getDialog(name);
    }

    /**
     * The table is created on the first put; a second renderer under the same name replaces the
     * first.
     */
    public final void putRenderer(String name, BarcodeTarget renderer) {
        if (this.renderersByName == null)
            this.renderersByName = new Hashtable<String, BarcodeTarget>();
        this.renderersByName.put(name, renderer);
    }

    /**
     * Created on first use, so every caller shares the same job map.
     */
    public final DualKeyMap<Long, String, JobCreatedMessage> getKeyedValues() {
        if (byKeyTable == null)
            byKeyTable = new DualKeyMap<Long, String, JobCreatedMessage>();
        return byKeyTable;
    }

    // Appends the message name to the entry of every key listed in the message.
    private void addNamesFromMessage(final TypeMessage message) {
        String[] keysArray;
        // The key list is joined, trimmed and split on commas, and each part is parsed as a
        // number. Example: if the joined list reads "4,9" and the name is "Lot A", both 4 and 9
        // get "Lot A;" appended.
        keysArray = ArrayUtils.join(message.getKeyList()).trim().split(",");
        for (String next : keysArray) {
            long nextKey;
            AppContext.getInstance().getNumberFormatter();
            nextKey = NumberFormatter.parse(next).longValue();
            String summaryNames;
            summaryNames = namesById.getOrDefault(nextKey, "");
            summaryNames += message.getName() + ";";
            namesById.put(nextKey, summaryNames);
        }
    }

    /**
     * Cost records missing from the id cache are skipped.
     */
    private void applyEntryValues(Map.Entry entry) {
        CostRecord ce;
        if ((ce = (CostRecord) AppContext.getInstance().getCostRecordsById().get(entry.getKey())) != null)
            ce.setValues((Vector) entry.getValue());
    }

    /**
     * The job worker with this id from the client's worker cache, or null.
     */
    public final CostRecord getWorkerById(long id) {
        return (CostRecord) AppContext.getInstance().getWorkersById().get(id);
    }

    /**
     * Workers are cached under their trimmed names, so the name is trimmed before the lookup.
     */
    public final CostRecord getWorkerByName(String name) {
        return (CostRecord) AppContext.getInstance().getWorkersByName().get(name.trim());
    }

    /**
     * Accounts by id from AppContext; null when not cached, which several handlers above do not
     * check.
     */
    public final AccountMessage getAccountById(long id) {
        return (AccountMessage) AppContext.getInstance().getAccountsById().get(id);
    }

    public final AccountMessage getAccountByName(String name) {
        return (AccountMessage) AppContext.getInstance().getAccountsByName().get(name);
    }

    /**
     * The production department with this id, from the department cache that
     * handleDepartmentMessage keeps up to date, or null.
     */
    public final BatchRecord getBatchRecordById(long id) {
        return (BatchRecord) AppContext.getInstance().getDepartmentGroupsById().get(id);
    }

    /**
     * The name is trimmed before the lookup, as in hasDepartmentName.
     */
    public final BatchRecord getBatchRecordByName(String name) {
        return (BatchRecord) AppContext.getInstance().getDepartmentGroupsByName().get(name.trim());
    }

    /**
     * The ledger group with this id, whose balances account and slip replies update, or null.
     */
    private LedgerGroup getLedgerGroupById(long id) {
        return (LedgerGroup) AppContext.getInstance().getLedgerGroupsById().get(id);
    }

    /**
     * Ledger group by name as stored; no trimming is applied.
     */
    public final LedgerGroup findLedgerGroup(String name) {
        return (LedgerGroup) AppContext.getInstance().getLedgerGroupsByName().get(name);
    }

    /**
     * Lots by id; formatLotLabel treats a null result as an unknown lot.
     */
    private LotMessage getLotById(long id) {
        return (LotMessage) AppContext.getInstance().getLotsById().get(id);
    }

    /**
     * Item masters by id; getItemUnit and getCountById go through this.
     */
    public final ItemMaster getItemMasterById(long id) {
        return (ItemMaster) AppContext.getInstance().getItemMastersById().get(id);
    }

    public final ItemMaster getItemMasterByName(String name) {
        return (ItemMaster) AppContext.getInstance().getItemMasterMap().get(name);
    }

    /**
     * True when an item master is cached under the exact name.
     */
    public final boolean itemExists(String name) {
        return getItemMasterByName(name) != null;
    }

    /**
     * The unit of the item's stock, or null when the item or its unit is not cached.
     */
    public final ItemStock getItemUnit(long itemId) {
        ItemMaster item = getItemMasterById(itemId);
        return item != null ? getItemStockById(item.getItemStockId()) : null;
    }

    /**
     * Quantities of an item are shown with its unit's decimal places. An item with no cached unit
     * falls back to the client's default decimal places.
     */
    public final int getItemDecimalPlaces(long itemId) {
        ItemStock unit = getItemUnit(itemId);
        return unit != null ? unit.getDecimalPlaces() : AppContext.getInstance().getDecimalPlaces();
    }

    /**
     * Types by id; hasFlaggedLine checks for null before reading the name.
     */
    public final TypeRecord getTypeById(long id) {
        return (TypeRecord) AppContext.getInstance().getTypesById().get(id);
    }

    /**
     * Styles by id from the client context.
     */
    public final StyleRecord getStyleById(long id) {
        return (StyleRecord) AppContext.getInstance().getStylesById().get(id);
    }

    /**
     * The name is trimmed before the lookup; a null result means no type has that name.
     */
    public final TypeRecord findTypeByName(String name) {
        return (TypeRecord) AppContext.getInstance().getTypesByName().get(name.trim());
    }

    public final StyleRecord findStyleByName(String name) {
        return (StyleRecord) AppContext.getInstance().getStylesByName().get(name.trim());
    }

    /**
     * An unknown name, such as "All" or an empty field, gives 0, the id that stands for no type.
     */
    public final long getTypeIdByName(String name) {
        TypeRecord type = findTypeByName(name);
        return type != null ? type.getId() : 0L;
    }

    /**
     * An unknown name gives 0, the id that stands for no style.
     */
    public final long getStyleIdByName(String name) {
        StyleRecord style = findStyleByName(name);
        return style != null ? style.getId() : 0L;
    }

    /**
     * Listeners registered here are told when a delete request succeeds or fails.
     */
    public final void addDeleteListener(Object obj, DeleteListener deleteListener) {
        AppContext.getInstance().addDeleteListener(obj, deleteListener);
    }

    /**
     * The trimmed names of the production departments, in the order of the department cache.
     */
    public final ArrayList<String> getDepartmentNames() {
        // Each department must have a name, since it is trimmed without a null check.
        ArrayList<String> names = new ArrayList<>();
        Vector departments = AppContext.getInstance().getDepartmentGroups();
        for (int i = 0; i < departments.size(); i++) {
            names.add(((BatchRecord) departments.elementAt(i)).getName().trim());
        }
        return names;
    }
}
