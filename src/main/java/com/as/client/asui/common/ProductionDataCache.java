package com.as.client.asui.common;

import com.as.common.BatchItem;
import com.as.common.messages.BatchPositionMessage;
import com.as.common.messages.CostRecord;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.JobCardMessage;
import com.as.common.messages.JobCardRequest;
import com.as.common.messages.ReportRequest;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The production requests the framework sends for the module's report windows: the mandatory
 * items of an item (whose list it keeps per item from the production data), job card prints,
 * the reload of a job card and the Item In Production report.
 */
public final class ProductionDataCache {

    private static ProductionDataCache instance;

    /** Item id (0 for all items) to its mandatory items, as the rate data gave them. */
    private static final Hashtable<Long, String> MANDATORY_ITEMS = new Hashtable<>();

    private ProductionDataCache() {
    }

    /**
     * Created lazily; synchronized so only one instance is ever made.
     */
    public static synchronized ProductionDataCache getInstance() {
        if (instance == null) {
            instance = new ProductionDataCache();
        }
        return instance;
    }

    private static void send(com.as.common.Message request) {
        // Every request from this class is stamped with module "PRD" here, so no single request
        // method can forget it.
        request.setModuleName("PRD");
        AppContext.getInstance().send(request);
    }

    /** Forgets the mandatory items kept, before the production data is loaded again. */
    public static void refresh() {
        // Hashtable is synchronized, so clearing and updating from different threads cannot
        // corrupt the map.
        MANDATORY_ITEMS.clear();
    }

    /** Keeps the mandatory items of the item (0 for all items). */
    public static void update(long itemId, String mandatoryItems) {
        // Hashtable rejects null values, so null removes the item's entry instead of storing it.
        if (mandatoryItems == null) {
            MANDATORY_ITEMS.remove(itemId);
        } else {
            MANDATORY_ITEMS.put(itemId, mandatoryItems);
        }
    }

    /**
     * Keeps the mandatory items of the item and asks the server for the lots that lack them; the
     * reply ("MAND_ITEMS") opens the Mandatory Item Report.
     */
    public static void openMandatoryItems(long itemId, String mandatoryItems) {
        // Stored before sending, so the entry is already in place before any reply can come back.
        update(itemId, mandatoryItems);
        BatchPositionMessage request = new BatchPositionMessage();
        request.setId(itemId);
        request.setRequestType("MAND_ITEMS");
        send(request);
    }

    /** Same as {@link #openMandatoryItems(long, String)}. */
    public void sendRequest(long itemId, String mandatoryItems) {
        openMandatoryItems(itemId, mandatoryItems);
    }

    /** Opens the Mandatory Item Report for all items, with the mandatory items kept for them. */
    public static void openDefaultView() {
        // With nothing kept for item 0, get gives null, update just removes nothing, and the
        // request is still sent.
        openMandatoryItems(0L, MANDATORY_ITEMS.get(0L));
    }

    /** Asks for the job card of the row's lot. */
    public void printJobCard(BatchItem row) {
        printJobCardDetail(row, false, false);
    }

    /** Asks for the job card (or its detail) of the row's lot; duplicate marks a reprint. */
    public void printJobCardDetail(BatchItem row, boolean detail, boolean duplicate) {
        JobCardRequest request = new JobCardRequest();
        // The row must not be null; its job card id is the only field taken from it.
        request.setId(row.getJobCardId());
        request.setDuplicateRequest(duplicate);
        // "LJC_DETAIL" is the same action reload sends.
        request.setType(detail ? "LJC_DETAIL" : "LJC");
        send(request);
    }

    /** Asks again for the job card detail of the job number; duplicate marks a reprint. */
    public void reload(boolean duplicate, String jobNumber) {
        JobCardMessage request = new JobCardMessage();
        request.setJobNo(jobNumber);
        request.setDuplicateRequest(duplicate);
        request.setAction("LJC_DETAIL");
        send(request);
    }

    /**
     * Asks for the Item In Production report ("IP") of the period: the item (by name, "All" for
     * every item) with its type and style go as the ids [item, type, style]; the department and
     * worker names go as their ids (0 for the store, -1 for all); the data type as the message key, the status
     * choice (All, Delayed, Time left) as the status, the option as the option.
     */
    public static void requestItemInProduction(Date from, Date to, String item, String department, long typeId,
            long styleId, boolean includeInactive, String dataType, String status, String reportType,
            boolean detailed, String option, String worker) {
        ReportRequest request = new ReportRequest();
        request.setReportType(reportType);
        // Converted to java.sql.Date for the message. A null date stays null rather than
        // defaulting.
        request.setFromDate(from == null ? null : new java.sql.Date(from.getTime()));
        request.setToDate(to == null ? null : new java.sql.Date(to.getTime()));
        Vector<Long> ids = new Vector<>();
        ItemMaster master = item == null ? null
                : AppContext.getInstance().getItemMap().get(item.trim());
        // The receiver reads the ids by position: item, type, style. Keep this order.
        ids.add(master != null ? master.getId() : 0L);
        ids.add(typeId);
        ids.add(styleId);
        request.setIds(ids);
        request.setDepartmentId(NodeFilter.getDepartmentId(department));
        CostRecord workerRecord = worker == null ? null : AppContext.getInstance().getWorkersByName().get(worker.trim());
        // A known worker gives its id. The NodeFilter.STORE name gives 0. A null or any other name
        // gives -1, meaning all workers.
        request.setWorkerId(workerRecord != null ? workerRecord.getId()
                : worker != null && worker.trim().equals(NodeFilter.STORE) ? 0L : -1L);
        request.setIncludeAll(includeInactive);
        request.setDetailed(detailed);
        request.setMsg_key(dataType);
        request.setStatus(status);
        request.setOption(option);
        send(request);
    }
}
