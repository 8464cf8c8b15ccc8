/*
 * Carries a batch query keyed by lot, item, department, job, worker or order and brings back the
 * batches, batch info, issue-slip rows and opening data in the same object. Several fields are
 * written or read under more than one accessor name that share a single field, so the last write
 * through any of them wins. Vectors are stored and returned by reference, and object fields start
 * null while ids start 0.
 */
package com.as.common.messages;

import com.as.common.Message;
import java.math.BigDecimal;
import java.util.Vector;

/**
 * Asks for the batches of a lot, item or department; returned with the batches.
 */
public class BatchNosMessage extends Message {

    private static final long serialVersionUID = 1L;

    /**
     * bal_qty and openingQty are independent BigDecimal values; nothing here derives one from the
     * other.
     */
    private BigDecimal bal_qty;
    /**
     * Read through both getBatchInfo and getBatch_info.
     */
    private Vector batch_info;
    /**
     * Read through both getBatchNos and getBatches; written only by setBatches.
     */
    private Vector batches;
    private long departmentId;
    /**
     * Issue-slip rows, kept by reference: edits to the Vector passed to setIssueSlip show through
     * getIssueSlip.
     */
    private Vector issueSlip;
    private long itemOpTranId;
    private Vector items;
    private long openingBatchId;
    private BigDecimal openingQty;
    /**
     * Written by five setters (setFormName, setKey, setRequest, setRequestType and setSlipType),
     * so setFormName("A") followed by setSlipType("B") leaves getRequestType() returning "B".
     */
    private String requestType;
    /**
     * An int, unlike the long ids around it.
     */
    private int response_id;
    /**
     * storeId and storeName are set and read separately; nothing here matches one to the other.
     */
    private long storeId;
    private String storeName;
    /** "from" or "to": the side of the slip asked for; set as mode too, returned by getBatchDetails. */
    private String direction;
    private long itemId;
    /**
     * Written by both setJobId and setJobRefId; getJobId returns whichever ran last.
     */
    private long jobId;
    /**
     * jobType, lotCode, orderId, orderNoId and requestKey have setters only and are read by no
     * getter here.
     */
    private String jobType;
    private String lotCode;
    private long lotId;
    private long orderId;
    private long orderNoId;
    /**
     * Separate from requestType: setRequestKey writes here, while setRequest writes requestType.
     */
    private String requestKey;
    private long styleId;
    private long typeId;
    private long workerGroupId;
    private long workerId;
    /**
     * Its own field, distinct from openingBatchId and the batches list.
     */
    private long batchId;

    public BigDecimal getBal_qty() {
        return bal_qty;
    }

    public String getBatchDetails() {
        return direction;
    }

    public Vector getBatchInfo() {
        return batch_info;
    }

    public Vector getBatch_info() {
        return batch_info;
    }

    public Vector getBatchNos() {
        return batches;
    }

    public Vector getBatches() {
        return batches;
    }

    public long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(long departmentId) {
        this.departmentId = departmentId;
    }

    public Vector getIssueSlip() {
        return issueSlip;
    }

    public long getItemOpTranId() {
        return itemOpTranId;
    }

    public Vector getItems() {
        return items;
    }

    public long getOpeningBatchId() {
        return openingBatchId;
    }

    public BigDecimal getOpeningQty() {
        return openingQty;
    }

    public String getRequestType() {
        return requestType;
    }

    /**
     * Another writer of requestType.
     */
    public void setFormName(String requestType) {
        this.requestType = requestType;
    }

    public void setKey(String requestType) {
        this.requestType = requestType;
    }

    /**
     * Writes requestType, not requestKey; setRequestKey is the one that sets the key.
     */
    public void setRequest(String requestType) {
        this.requestType = requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public void setSlipType(String requestType) {
        this.requestType = requestType;
    }

    public int getResponse_id() {
        return response_id;
    }

    public long getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setJobId(long jobId) {
        this.jobId = jobId;
    }

    /**
     * Same field as setJobId.
     */
    public void setJobRefId(long jobId) {
        this.jobId = jobId;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public void setLotCode(String lotCode) {
        this.lotCode = lotCode;
    }

    public void setLotId(long lotId) {
        this.lotId = lotId;
    }

    public void setMode(String mode) {
        this.direction = mode;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setOrderNoId(long orderNoId) {
        this.orderNoId = orderNoId;
    }

    public void setRequestKey(String requestKey) {
        this.requestKey = requestKey;
    }

    public void setStyleId(long styleId) {
        this.styleId = styleId;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    public void setWorkerGroupId(long workerGroupId) {
        this.workerGroupId = workerGroupId;
    }

    public void setWorkerId(long workerId) {
        this.workerId = workerId;
    }

    public void setBatchId(long batchId) {
        this.batchId = batchId;
    }

    public long getBatchId() {
        return batchId;
    }

    public long getItemId() {
        return itemId;
    }

    public long getJobId() {
        return jobId;
    }

    public long getLotId() {
        return lotId;
    }

    public long getStyleId() {
        return styleId;
    }

    public long getTypeId() {
        return typeId;
    }

    public long getWorkerGroupId() {
        return workerGroupId;
    }

    public long getWorkerId() {
        return workerId;
    }

    public void setBal_qty(BigDecimal bal_qty) {
        this.bal_qty = bal_qty;
    }

    public void setBatch_info(Vector batch_info) {
        this.batch_info = batch_info;
    }

    public void setItemOpTranId(long itemOpTranId) {
        this.itemOpTranId = itemOpTranId;
    }

    public void setItems(Vector items) {
        this.items = items;
    }

    public void setOpeningBatchId(long openingBatchId) {
        this.openingBatchId = openingBatchId;
    }

    public void setOpeningQty(BigDecimal openingQty) {
        this.openingQty = openingQty;
    }

    public void setResponse_id(int response_id) {
        this.response_id = response_id;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setBatches(Vector batches) {
        this.batches = batches;
    }

    public void setIssueSlip(Vector issueSlip) {
        this.issueSlip = issueSlip;
    }
}
