/*
 * Collects what an issue slip records: the lot, job, process and style, worker and machine ids
 * with separate from-worker and from-machine ids, dates, quantities and weight. Item lines arrive
 * in three vectors, for items, other items and return items. It is a flat bean: setters store
 * values without checks and the getters return them as stored, so the receiver gets whatever
 * combination the sender set. An open map carries any further values by string key.
 */
package com.as.common.messages;

import com.as.common.Message;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

/**
 * Issue slip: material of a lot issued to a worker or machine for a job.
 */
public class IssueSlipMessage extends Message {

    private static final long serialVersionUID = 1L;

    /**
     * Created with the object and never replaced, because there is no setter. getExtra returns
     * this live map, so callers add entries in place, and it is never null. If the slip is
     * serialized, every value put in the map must be serializable too.
     */
    private HashMap<String, Object> extra = new HashMap<>();
    private long jobId;
    private long processId;
    private long styleId;
    /**
     * Like itemRef, jobItemId, jobProcessId, jobRecordId, jobRefId, lotNo, lotRef,
     * previousWorkerId, rateRef and stockId, this id has only a setter here. An id that was never
     * set stays 0.
     */
    private long adjustFrom;
    private String artNo;
    private String challanNo;
    /**
     * Independent of issueDate: setting one leaves the other null.
     */
    private Date date;
    private long departmentId;
    /**
     * Has only a setter in this class and defaults to false.
     */
    private boolean duplicateRequest;
    private long frMachineId;
    private long frWorkerId;
    /**
     * Null until setGrossWeight is called; BigDecimal keeps the weight exact.
     */
    private BigDecimal grossWeight;
    private String imageName;
    private boolean initialProcess;
    private Date issueDate;
    /**
     * Separate from grossWeight and has no getter here; null until set.
     */
    private BigDecimal issuedQty;
    private long itemRef;
    /**
     * setItems stores the vector as passed and getItems returns that same instance, so edits made
     * through either are shared.
     */
    private Vector items;
    private long jobItemId;
    private long jobProcessId;
    private long jobRecordId;
    private String jobRef;
    private long jobRefId;
    private String jobType;
    /**
     * lotId, lotName and lotNo are three separate fields: setting the name does not fill either
     * number.
     */
    private long lotId;
    private String lotName;
    private long lotNo;
    private long lotRef;
    private long machineId;
    private boolean manualLot;
    private String note;
    private String orderNo;
    private long orderRef;
    /**
     * Like returnItems, this vector has only a setter; it is stored as given and cannot be read
     * back from this object.
     */
    private Vector otherItems;
    private long partyId;
    private long previousWorkerId;
    private long rateRef;
    private Vector returnItems;
    private String slipType;
    private long stockId;
    private long workerId;

    public HashMap<String, Object> getExtra() {
        return extra;
    }

    public long getJobId() {
        return jobId;
    }

    public void setJobId(long jobId) {
        this.jobId = jobId;
    }

    public long getProcessId() {
        return processId;
    }

    public void setProcessId(long processId) {
        this.processId = processId;
    }

    public long getStyleId() {
        return styleId;
    }

    public void setStyleId(long styleId) {
        this.styleId = styleId;
    }

    public void setAdjustFrom(long adjustFrom) {
        this.adjustFrom = adjustFrom;
    }

    public String getArtNo() {
        return artNo;
    }

    public void setArtNo(String artNo) {
        this.artNo = artNo;
    }

    public void setChallanNo(String challanNo) {
        this.challanNo = challanNo;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(long departmentId) {
        this.departmentId = departmentId;
    }

    public void setDuplicateRequest(boolean duplicateRequest) {
        this.duplicateRequest = duplicateRequest;
    }

    public void setFrMachineId(long frMachineId) {
        this.frMachineId = frMachineId;
    }

    public void setFrWorkerId(long frWorkerId) {
        this.frWorkerId = frWorkerId;
    }

    public void setGrossWeight(BigDecimal grossWeight) {
        this.grossWeight = grossWeight;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setInitialProcess(boolean initialProcess) {
        this.initialProcess = initialProcess;
    }

    public Date getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(Date issueDate) {
        this.issueDate = issueDate;
    }

    public void setIssuedQty(BigDecimal issuedQty) {
        this.issuedQty = issuedQty;
    }

    public void setItemRef(long itemRef) {
        this.itemRef = itemRef;
    }

    public Vector getItems() {
        return items;
    }

    public void setItems(Vector items) {
        this.items = items;
    }

    public void setJobItemId(long jobItemId) {
        this.jobItemId = jobItemId;
    }

    public void setJobProcessId(long jobProcessId) {
        this.jobProcessId = jobProcessId;
    }

    public void setJobRecordId(long jobRecordId) {
        this.jobRecordId = jobRecordId;
    }

    public void setJobRef(String jobRef) {
        this.jobRef = jobRef;
    }

    public void setJobRefId(long jobRefId) {
        this.jobRefId = jobRefId;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public void setLotId(long lotId) {
        this.lotId = lotId;
    }

    public String getLotName() {
        return lotName;
    }

    public void setLotName(String lotName) {
        this.lotName = lotName;
    }

    public void setLotNo(long lotNo) {
        this.lotNo = lotNo;
    }

    public void setLotRef(long lotRef) {
        this.lotRef = lotRef;
    }

    public void setMachineId(long machineId) {
        this.machineId = machineId;
    }

    public void setManualLot(boolean manualLot) {
        this.manualLot = manualLot;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderRef(long orderRef) {
        this.orderRef = orderRef;
    }

    public void setOtherItems(Vector otherItems) {
        this.otherItems = otherItems;
    }

    public void setPartyId(long partyId) {
        this.partyId = partyId;
    }

    public void setPreviousWorkerId(long previousWorkerId) {
        this.previousWorkerId = previousWorkerId;
    }

    public void setRateRef(long rateRef) {
        this.rateRef = rateRef;
    }

    public void setReturnItems(Vector returnItems) {
        this.returnItems = returnItems;
    }

    public void setSlipType(String slipType) {
        this.slipType = slipType;
    }

    public void setStockId(long stockId) {
        this.stockId = stockId;
    }

    public long getWorkerId() {
        return workerId;
    }

    public void setWorkerId(long workerId) {
        this.workerId = workerId;
    }

    public String getChallanNo() {
        return challanNo;
    }

    public Date getDate() {
        return date;
    }

    public BigDecimal getGrossWeight() {
        return grossWeight;
    }

    public long getLotId() {
        return lotId;
    }

    public long getMachineId() {
        return machineId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public long getOrderRef() {
        return orderRef;
    }

    public long getPartyId() {
        return partyId;
    }
}
