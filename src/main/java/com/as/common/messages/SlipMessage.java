/*
 * Holds one slip that moves items between lots, batches, departments, designs or orders. The
 * sender fills the source and target values through setters and attaches the item vector. The
 * receiver reads the slip type, date, departments, target lot and batch, worker, machine and
 * items. Each message also records its creation time and carries a modifiable map of extra values
 * keyed by string.
 */
package com.as.common.messages;

import com.as.common.Message;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

/**
 * Transfer, return or rejection slip between lots, batches and departments.
 */
public class SlipMessage extends Message {

    private static final long serialVersionUID = 1L;

    /**
     * Set to the current time when the object is constructed, not when it is sent. No setter
     * changes it, but getCreatedTime returns the same Date object, so a caller can still mutate
     * it.
     */
    private Date createdTime = new Date();
    /**
     * Created with the object, so getExtra returns a map rather than null on a newly built
     * message. It returns the live map, so entries a caller puts in travel with the message. Their
     * values must be serializable for the message to serialize.
     */
    private HashMap<String, Object> extra = new HashMap<>();
    /**
     * requestId and userId have getters but no setters here, so they stay null unless set through
     * deserialization. userId is a String, unlike the long workerId.
     */
    private String requestId;
    private String userId;
    private boolean duplicateRequest;
    /**
     * Batch ids are ints while batch numbers are longs; the from and to sides each keep both, set
     * independently.
     */
    private int fromBatchId;
    private long fromBatchNumber;
    private long fromDepartmentId;
    private long fromDesignId;
    private Vector items;
    private String lotCode;
    private long machineId;
    private boolean modifyRequest;
    private Date slipDate;
    private String slipType;
    private int toBatchId;
    private long toBatchNumber;
    private long toDepartmentId;
    private long toDesignId;
    private long toLotId;
    private long toOrderId;
    private long toOrderNumber;
    private long workerId;

    public Date getCreatedTime() {
        return createdTime;
    }

    public HashMap<String, Object> getExtra() {
        return extra;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getUserId() {
        return userId;
    }

    public void setDuplicateRequest(boolean duplicateRequest) {
        this.duplicateRequest = duplicateRequest;
    }

    public void setFromBatchId(int fromBatchId) {
        this.fromBatchId = fromBatchId;
    }

    public void setFromBatchNumber(long fromBatchNumber) {
        this.fromBatchNumber = fromBatchNumber;
    }

    public void setFromDepartmentId(long fromDepartmentId) {
        this.fromDepartmentId = fromDepartmentId;
    }

    public void setFromDesignId(long fromDesignId) {
        this.fromDesignId = fromDesignId;
    }

    public void setItems(Vector items) {
        this.items = items;
    }

    public void setLotCode(String lotCode) {
        this.lotCode = lotCode;
    }

    public void setMachineId(long machineId) {
        this.machineId = machineId;
    }

    public void setModifyRequest(boolean modifyRequest) {
        this.modifyRequest = modifyRequest;
    }

    public void setSlipDate(Date slipDate) {
        this.slipDate = slipDate;
    }

    public void setSlipType(String slipType) {
        this.slipType = slipType;
    }

    public void setToBatchId(int toBatchId) {
        this.toBatchId = toBatchId;
    }

    public void setToBatchNumber(long toBatchNumber) {
        this.toBatchNumber = toBatchNumber;
    }

    public void setToDepartmentId(long toDepartmentId) {
        this.toDepartmentId = toDepartmentId;
    }

    public void setToDesignId(long toDesignId) {
        this.toDesignId = toDesignId;
    }

    public void setToLotId(long toLotId) {
        this.toLotId = toLotId;
    }

    public void setToOrderId(long toOrderId) {
        this.toOrderId = toOrderId;
    }

    public void setToOrderNumber(long toOrderNumber) {
        this.toOrderNumber = toOrderNumber;
    }

    public void setWorkerId(long workerId) {
        this.workerId = workerId;
    }

    public long getFromDepartmentId() {
        return fromDepartmentId;
    }

    public Vector getItems() {
        return items;
    }

    public long getMachineId() {
        return machineId;
    }

    public Date getSlipDate() {
        return slipDate;
    }

    public String getSlipType() {
        return slipType;
    }

    public int getToBatchId() {
        return toBatchId;
    }

    public long getToDepartmentId() {
        return toDepartmentId;
    }

    public long getToLotId() {
        return toLotId;
    }

    public long getWorkerId() {
        return workerId;
    }
}
