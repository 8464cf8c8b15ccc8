/*
 * Serves many reports with one request type: the caller sets a report key and whatever filters
 * that report uses, and the answer comes back in the same class with its rows. Most accessors are
 * plain field pairs, but several names share one field: six getters return the rows vector, and
 * eight setters and three getters all use reportKey. Many filter fields can only be written here,
 * and a few reply fields can only be read. On an instance made with new, those read-only fields
 * keep their defaults of 0, false or null.
 */
package com.as.common.messages;

import com.as.common.ResponseMessage;
import java.util.Date;
import java.util.Vector;

/**
 * Report request answered by the report router, returned with the key and rows.
 */
public class EcMessage extends ResponseMessage {

    private static final long serialVersionUID = 1L;

    /**
     * Backs getBatchItems, getData, getDetails, getEntries, getResultRows and getRows, so a change
     * made through any of them is seen through all the others. Every one of them returns null
     * until setRows runs.
     */
    private Vector rows;
    private long categoryId;
    private long departmentId;
    private String filter;
    private Date fromDate;
    private long fromOrderNo;
    private Vector items;
    private String lotName;
    private String name;
    private long processId;
    private String producedQty;
    private long productionId;
    /**
     * Written by the eight setters from setActionCode to setType, and also by setAction in the job
     * card subclass through setRequestType. The last call wins, so setting two of them with
     * different keys keeps only the second.
     */
    private String reportKey;
    private String scope;
    private String status;
    private Date toDate;
    private long toOrderNo;
    private String artNo;
    /**
     * Like batchNo, cardId, currentOnly, lotLabel, nodeId, quantityText, recordId, recordIds,
     * startDate, storeId and workerId, this field has a setter but no getter in this class. Its
     * value cannot be read back from this object.
     */
    private boolean backgroundTask;
    private long batchNo;
    private long cardId;
    private boolean currentOnly;
    private boolean duplicateRequest;
    private Vector ids;
    private boolean includeZeroBalance;
    private long itemId;
    private long jobId;
    private long lotId;
    private String lotLabel;
    private long nodeId;
    private String quantityText;
    private long recordId;
    private Vector recordIds;
    private Date startDate;
    private long storeId;
    private long styleId;
    private long typeId;
    private long workerId;
    private Vector batches;

    public Vector getBatchItems() {
        return rows;
    }

    public Vector getData() {
        return rows;
    }

    public Vector getDetails() {
        return rows;
    }

    public Vector getEntries() {
        return rows;
    }

    public Vector getResultRows() {
        return rows;
    }

    public Vector getRows() {
        return rows;
    }

    /**
     * Stores the caller's vector itself, not a copy. Later changes the caller makes to that vector
     * show through every row getter.
     */
    public void setRows(Vector rows) {
        this.rows = rows;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(long departmentId) {
        this.departmentId = departmentId;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public Date getFromDate() {
        return fromDate;
    }

    public void setFromDate(Date fromDate) {
        this.fromDate = fromDate;
    }

    public long getFromOrderNo() {
        return fromOrderNo;
    }

    public void setFromOrderNo(long fromOrderNo) {
        this.fromOrderNo = fromOrderNo;
    }

    public Vector getItems() {
        return items;
    }

    /**
     * Keeps the given vector as is; getItems returns the same instance.
     */
    public void setItems(Vector items) {
        this.items = items;
    }

    public String getLotName() {
        return lotName;
    }

    /**
     * name has no setter in this class, so it stays null on an instance made with new.
     */
    public String getName() {
        return name;
    }

    public long getProcessId() {
        return processId;
    }

    /**
     * producedQty is a String with no setter here; it stays null unless filled from outside this
     * class.
     */
    public String getProducedQty() {
        return producedQty;
    }

    /**
     * productionId has no setter in this class and reads 0 until filled from outside it.
     */
    public long getProductionId() {
        return productionId;
    }

    /**
     * getReportKey, getRequestType and getType all read reportKey, and each returns null until one
     * of its setters has run.
     */
    public String getReportKey() {
        return reportKey;
    }

    public String getRequestType() {
        return reportKey;
    }

    public String getType() {
        return reportKey;
    }

    public void setActionCode(String reportKey) {
        this.reportKey = reportKey;
    }

    public void setCommand(String reportKey) {
        this.reportKey = reportKey;
    }

    public void setInputType(String reportKey) {
        this.reportKey = reportKey;
    }

    public void setReportCode(String reportKey) {
        this.reportKey = reportKey;
    }

    public void setReportType(String reportKey) {
        this.reportKey = reportKey;
    }

    public void setRequest(String reportKey) {
        this.reportKey = reportKey;
    }

    public void setRequestType(String reportKey) {
        this.reportKey = reportKey;
    }

    public void setType(String reportKey) {
        this.reportKey = reportKey;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Date getToDate() {
        return toDate;
    }

    public void setToDate(Date toDate) {
        this.toDate = toDate;
    }

    public long getToOrderNo() {
        return toOrderNo;
    }

    public void setToOrderNo(long toOrderNo) {
        this.toOrderNo = toOrderNo;
    }

    public String getArtNo() {
        return artNo;
    }

    public void setArtNo(String artNo) {
        this.artNo = artNo;
    }

    public void setBackgroundTask(boolean backgroundTask) {
        this.backgroundTask = backgroundTask;
    }

    public void setBatchNo(long batchNo) {
        this.batchNo = batchNo;
    }

    public void setCardId(long cardId) {
        this.cardId = cardId;
    }

    public void setCurrentOnly(boolean currentOnly) {
        this.currentOnly = currentOnly;
    }

    public boolean isDuplicateRequest() {
        return duplicateRequest;
    }

    public void setDuplicateRequest(boolean duplicateRequest) {
        this.duplicateRequest = duplicateRequest;
    }

    /** The department a report is asked from: the one getDepartmentId gives back. */
    public void setFromDepartmentId(long fromDepartmentId) {
        this.departmentId = fromDepartmentId;
    }

    /**
     * Stores the vector as passed, not copied, so getIds returns the caller's own instance.
     */
    public void setIds(Vector ids) {
        this.ids = ids;
    }

    public void setIncludeZeroBalance(boolean includeZeroBalance) {
        this.includeZeroBalance = includeZeroBalance;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public long getLotId() {
        return lotId;
    }

    public void setLotId(long lotId) {
        this.lotId = lotId;
    }

    public void setLotLabel(String lotLabel) {
        this.lotLabel = lotLabel;
    }

    public void setNodeId(long nodeId) {
        this.nodeId = nodeId;
    }

    public void setQuantityText(String quantityText) {
        this.quantityText = quantityText;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public void setRecordIds(Vector recordIds) {
        this.recordIds = recordIds;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public void setStyleId(long styleId) {
        this.styleId = styleId;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    public void setWorkerId(long workerId) {
        this.workerId = workerId;
    }

    /**
     * batches has no setter here; it is null on an instance made with new, so check it before use.
     */
    public Vector getBatches() {
        return batches;
    }

    public void setLotName(String lotName) {
        this.lotName = lotName;
    }

    public void setProcessId(long processId) {
        this.processId = processId;
    }

    public long getItemId() {
        return itemId;
    }

    /** The job a job-rate report is filtered by (0: every job); the reply keeps it for a refresh. */
    public long getJobId() {
        return jobId;
    }

    public void setJobId(long jobId) {
        this.jobId = jobId;
    }

    public long getTypeId() {
        return typeId;
    }

    public long getStyleId() {
        return styleId;
    }

    /**
     * Defaults to false when setIncludeZeroBalance was never called.
     */
    public boolean isIncludeZeroBalance() {
        return includeZeroBalance;
    }

    public Vector getIds() {
        return ids;
    }
}
