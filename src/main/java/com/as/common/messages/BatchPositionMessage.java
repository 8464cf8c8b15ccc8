/*
 * Carries a lot or job lookup between client and server: the request side fills ids such as
 * department, lot, card, order, item and worker, plus a request type string and a direction, and
 * the reply side fills the job id list, items, lots and a response code. Many accessors are
 * aliases over one field: getData, getJobIds and getResult all return the same jobIds vector,
 * eight setters all write requestType, and setDirection and setMode both write direction. Because
 * aliased setters share a field, whichever is called last decides what getKey, getRequestType and
 * getLotDetails return.
 */
package com.as.common.messages;

import com.as.common.Message;
import java.util.Date;
import java.util.Vector;

/**
 * Asks for the lots or jobs of a department, lot or card; returned with the lots.
 */
public class BatchPositionMessage extends Message {

    /**
     * Fixed serialization id; changing it makes instances serialized under the old value fail to
     * deserialize against this class.
     */
    private static final long serialVersionUID = 1L;

    private long batchId;
    /**
     * setJobIds stores the caller's Vector by reference without copying, and three getters hand
     * out that same object, so a change made through any of them is seen by all.
     */
    private Vector<Long> jobIds;
    /**
     * Raw Vector, so the compiler does not check element types and readers must cast each element
     * they take out.
     */
    private Vector items;
    private long lotId;
    private Vector lots;
    private long orderId;
    private String quantity;
    /**
     * Shared by every request-type style setter below; null until one of them is called.
     */
    private String requestType;
    /**
     * Zero until setResponseCode is called, so an unset code cannot be told apart from a code of
     * zero.
     */
    private int responseCode;
    /**
     * False by default, so a message is not treated as a duplicate unless
     * setDuplicateRequest(true) is called.
     */
    private boolean duplicateRequest;
    private String artNo;
    private long cardId;
    private String department;
    private long departmentId;
    /** "from" or "to": the side of the slip asked for; set as mode too, returned by getLotDetails. */
    private String direction;
    private Date fy_from_date;
    private long id;
    private long itemId;
    private long orderNo;
    private String previousJobIds;
    private long referenceId;
    private long workerId;
    private boolean manualLot;
    private boolean initial;
    private String jobRef;

    public long getBatchId() {
        return batchId;
    }

    public void setBatchId(long batchId) {
        this.batchId = batchId;
    }

    public Vector<Long> getData() {
        return jobIds;
    }

    public Vector<Long> getJobIds() {
        return jobIds;
    }

    public Vector<Long> getResult() {
        return jobIds;
    }

    public Vector getItems() {
        return items;
    }

    public String getLotDetails() {
        return direction;
    }

    public long getLotId() {
        return lotId;
    }

    public Vector getLots() {
        return lots;
    }

    public long getOrderId() {
        return orderId;
    }

    public String getQuantity() {
        return quantity;
    }

    /**
     * Returns the same requestType value as getRequestType.
     */
    public String getKey() {
        return requestType;
    }

    public String getRequestType() {
        return requestType;
    }

    /**
     * setAction through setSlipType are interchangeable: each overwrites requestType, so for
     * example setAction("a") followed by setSlipType("b") leaves getKey returning "b".
     */
    public void setAction(String requestType) {
        this.requestType = requestType;
    }

    public void setCardCode(String requestType) {
        this.requestType = requestType;
    }

    public void setFormName(String requestType) {
        this.requestType = requestType;
    }

    public void setKey(String requestType) {
        this.requestType = requestType;
    }

    public void setReportType(String requestType) {
        this.requestType = requestType;
    }

    public void setRequest(String requestType) {
        this.requestType = requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public void setSlipType(String requestType) {
        this.requestType = requestType;
    }

    public int getResponseCode() {
        return responseCode;
    }

    /**
     * Reads the flag set by setDuplicateRequest; false when it was never set.
     */
    public boolean isDuplicateRequest() {
        return duplicateRequest;
    }

    public void setDuplicateRequest(boolean duplicateRequest) {
        this.duplicateRequest = duplicateRequest;
    }

    public void setArtNo(String artNo) {
        this.artNo = artNo;
    }

    public void setCardId(long cardId) {
        this.cardId = cardId;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setDepartmentId(long departmentId) {
        this.departmentId = departmentId;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setFy_from_date(Date fy_from_date) {
        this.fy_from_date = fy_from_date;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setMode(String mode) {
        this.direction = mode;
    }

    public void setOrderNo(long orderNo) {
        this.orderNo = orderNo;
    }

    public void setPreviousJobIds(String previousJobIds) {
        this.previousJobIds = previousJobIds;
    }

    public void setReferenceId(long referenceId) {
        this.referenceId = referenceId;
    }

    public void setWorkerId(long workerId) {
        this.workerId = workerId;
    }

    public void setManualLot(boolean manualLot) {
        this.manualLot = manualLot;
    }

    public void setInitial(boolean initial) {
        this.initial = initial;
    }

    public void setJobRef(String jobRef) {
        this.jobRef = jobRef;
    }

    public long getDepartmentId() {
        return departmentId;
    }

    public Date getFy_from_date() {
        return fy_from_date;
    }

    public long getItemId() {
        return itemId;
    }

    public String getJobRef() {
        return jobRef;
    }

    public String getPreviousJobIds() {
        return previousJobIds;
    }

    public long getReferenceId() {
        return referenceId;
    }

    public long getWorkerId() {
        return workerId;
    }

    public void setItems(Vector items) {
        this.items = items;
    }

    public void setLots(Vector lots) {
        this.lots = lots;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    /**
     * Replaces the vector that getData, getJobIds and getResult all return; passing null makes all
     * three return null.
     */
    public void setJobIds(Vector<Long> jobIds) {
        this.jobIds = jobIds;
    }
}
