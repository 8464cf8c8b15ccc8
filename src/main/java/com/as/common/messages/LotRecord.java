/*
 * Bundles the data of one slip: batch, lot, item, job, worker and slip ids, dates, quantities,
 * rates, several item Vectors and a String-to-Object map of extra values, plus a response code and
 * failure text for the reply. Each method reads or writes one field with no checks. Some accessors
 * alias one field: getErrorCode and getResponseCode share responseCode, setDate and setSlipDate
 * share date, and the SlipType and Status accessors share slipType. Many fields have setters
 * without getters, and a few have getters without setters.
 */
package com.as.common.messages;

import com.as.common.Message;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

/**
 * Slip of a lot batch; returned with the response code and the changed stock.
 */
public class LotRecord extends Message {

    private static final long serialVersionUID = 1L;

    /**
     * Each Vector field is stored by reference in its setter, not copied. The raw type means
     * element types are not checked when compiled, so a wrong element shows up only as a
     * ClassCastException where it is read and cast.
     */
    private Vector accountMessages;
    private Vector adjustments;
    private long batchId;
    /**
     * batchNo (a long) and batchNumber (a String) are separate fields with their own accessors;
     * setting one leaves the other unchanged.
     */
    private long batchNo;
    private String batchNumber;
    private Vector batchRecords;
    private Vector costItems;
    /**
     * Written by both setDate and setSlipDate and read by getDate.
     */
    private Date date;
    private long departmentId;
    /**
     * Read by both getErrorCode and getResponseCode but written only by setResponseCode; it is 0
     * until set.
     */
    private int responseCode;
    /**
     * Created with the instance, so getExtra on a new record returns an empty map rather than
     * null. There is no setter, so callers fill it through the returned map. HashMap allows null
     * keys and values and is not synchronized.
     */
    private HashMap<String, Object> extra = new HashMap<>();
    private String failMessage;
    private Date fy_from_date;
    /**
     * id, name, stageId and directPrintRequest have getters but no setter in this class, so they
     * keep 0, null, 0 and false unless assigned some other way.
     */
    private long id;
    private long itemId;
    private long jobId;
    private long locationId;
    private long lotId;
    private String lotName;
    /**
     * lotNo and lotNumber are independent String fields; writing one does not update the other.
     */
    private String lotNo;
    private String lotNumber;
    private String name;
    private BigDecimal quantity;
    private Vector receiptItems;
    private long recordId;
    private int sequence;
    private long slipId;
    private Vector slipItems;
    private String slipNumber;
    /**
     * Backs getSlipType, setSlipType, getStatus and setStatus alike, so setStatus("X") makes
     * getSlipType return "X".
     */
    private String slipType;
    private long stageId;
    private String toBatchNumber;
    private long workerId;
    private boolean directPrintRequest;
    private String action;
    /**
     * balanceQuantity and many fields after it, such as branchId, checkPassItems, checked,
     * entryId, gradeId, issueRef, processed, rate, unitId and workerGroupId, have setters but no
     * getter in this class.
     */
    private BigDecimal balanceQuantity;
    private long branchId;
    private String challanNo;
    private Vector checkPassItems;
    private boolean checked;
    private long entryId;
    private long gradeId;
    private BigDecimal grossWeight;
    private long groupId;
    private long issueNo;
    private long issueRef;
    private String issueType;
    private Vector items;
    private String jobType;
    private long machineId;
    private long nextDepartmentId;
    private long nextJobId;
    private Vector otherBatches;
    private String previousJobIds;
    private long processId;
    private long processJobId;
    private boolean processed;
    private BigDecimal rate;
    private long referenceId;
    private String remarks;
    /**
     * An int, unlike the String slipNumber; setSlipNo and setSlipNumber write different fields.
     */
    private int slipNo;
    private long sourceId;
    private String sourceName;
    private long toWorkerId;
    private long unitId;
    private long variantId;
    private String voucherNo;
    private long workerGroupId;

    public Vector getAccountMessages() {
        return accountMessages;
    }

    public Vector getAdjustments() {
        return adjustments;
    }

    public long getBatchId() {
        return batchId;
    }

    public long getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(long batchNo) {
        this.batchNo = batchNo;
    }

    public String getBatchNumber() {
        return batchNumber;
    }

    public Vector getBatchRecords() {
        return batchRecords;
    }

    public Vector getCostItems() {
        return costItems;
    }

    public void setCostItems(Vector costItems) {
        this.costItems = costItems;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    /**
     * Has the same effect as setDate.
     */
    public void setSlipDate(Date date) {
        this.date = date;
    }

    public long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(long departmentId) {
        this.departmentId = departmentId;
    }

    /**
     * Returns responseCode, the same value as getResponseCode.
     */
    public int getErrorCode() {
        return responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }

    /**
     * Returns the stored map itself, so a put through it changes this record's extra values.
     */
    public HashMap<String, Object> getExtra() {
        return extra;
    }

    public String getFailMessage() {
        return failMessage;
    }

    public Date getFy_from_date() {
        return fy_from_date;
    }

    public long getId() {
        return id;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public long getJobId() {
        return jobId;
    }

    public void setJobId(long jobId) {
        this.jobId = jobId;
    }

    public long getLocationId() {
        return locationId;
    }

    public void setLocationId(long locationId) {
        this.locationId = locationId;
    }

    public long getLotId() {
        return lotId;
    }

    public void setLotId(long lotId) {
        this.lotId = lotId;
    }

    public String getLotName() {
        return lotName;
    }

    public String getLotNo() {
        return lotNo;
    }

    public void setLotNo(String lotNo) {
        this.lotNo = lotNo;
    }

    public String getLotNumber() {
        return lotNumber;
    }

    public String getName() {
        return name;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }

    public Vector getReceiptItems() {
        return receiptItems;
    }

    public long getRecordId() {
        return recordId;
    }

    public int getSequence() {
        return sequence;
    }

    public long getSlipId() {
        return slipId;
    }

    public void setSlipId(long slipId) {
        this.slipId = slipId;
    }

    public Vector getSlipItems() {
        return slipItems;
    }

    public String getSlipNumber() {
        return slipNumber;
    }

    public String getSlipType() {
        return slipType;
    }

    public void setSlipType(String slipType) {
        this.slipType = slipType;
    }

    public long getStageId() {
        return stageId;
    }

    /**
     * Returns slipType, the same value as getSlipType.
     */
    public String getStatus() {
        return slipType;
    }

    public void setStatus(String slipType) {
        this.slipType = slipType;
    }

    public String getToBatchNumber() {
        return toBatchNumber;
    }

    public long getWorkerId() {
        return workerId;
    }

    public void setWorkerId(long workerId) {
        this.workerId = workerId;
    }

    public boolean isDirectPrintRequest() {
        return directPrintRequest;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setBalanceQuantity(BigDecimal balanceQuantity) {
        this.balanceQuantity = balanceQuantity;
    }

    public void setBranchId(long branchId) {
        this.branchId = branchId;
    }

    public void setChallanNo(String challanNo) {
        this.challanNo = challanNo;
    }

    public void setCheckPassItems(Vector checkPassItems) {
        this.checkPassItems = checkPassItems;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setEntryId(long entryId) {
        this.entryId = entryId;
    }

    public void setGradeId(long gradeId) {
        this.gradeId = gradeId;
    }

    public void setGrossWeight(BigDecimal grossWeight) {
        this.grossWeight = grossWeight;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setIssueNo(long issueNo) {
        this.issueNo = issueNo;
    }

    public void setIssueRef(long issueRef) {
        this.issueRef = issueRef;
    }

    public void setIssueType(String issueType) {
        this.issueType = issueType;
    }

    public Vector getItems() {
        return items;
    }

    /**
     * Stores the caller's Vector reference, so later edits to it show through getItems.
     */
    public void setItems(Vector items) {
        this.items = items;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public void setMachineId(long machineId) {
        this.machineId = machineId;
    }

    public void setNextDepartmentId(long nextDepartmentId) {
        this.nextDepartmentId = nextDepartmentId;
    }

    public void setNextJobId(long nextJobId) {
        this.nextJobId = nextJobId;
    }

    public void setOtherBatches(Vector otherBatches) {
        this.otherBatches = otherBatches;
    }

    public void setPreviousJobIds(String previousJobIds) {
        this.previousJobIds = previousJobIds;
    }

    public void setProcessId(long processId) {
        this.processId = processId;
    }

    public void setProcessJobId(long processJobId) {
        this.processJobId = processJobId;
    }

    public void setProcessed(boolean processed) {
        this.processed = processed;
    }

    public void setRate(BigDecimal rate) {
        this.rate = rate;
    }

    public void setReferenceId(long referenceId) {
        this.referenceId = referenceId;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSlipNo(int slipNo) {
        this.slipNo = slipNo;
    }

    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setToWorkerId(long toWorkerId) {
        this.toWorkerId = toWorkerId;
    }

    public void setUnitId(long unitId) {
        this.unitId = unitId;
    }

    public void setVariantId(long variantId) {
        this.variantId = variantId;
    }

    public void setVoucherNo(String voucherNo) {
        this.voucherNo = voucherNo;
    }

    public void setWorkerGroupId(long workerGroupId) {
        this.workerGroupId = workerGroupId;
    }

    public String getAction() {
        return action;
    }

    public String getChallanNo() {
        return challanNo;
    }

    public BigDecimal getGrossWeight() {
        return grossWeight;
    }

    public long getMachineId() {
        return machineId;
    }

    public long getNextJobId() {
        return nextJobId;
    }

    public long getProcessId() {
        return processId;
    }

    public long getToWorkerId() {
        return toWorkerId;
    }

    public void setAccountMessages(Vector accountMessages) {
        this.accountMessages = accountMessages;
    }

    public void setAdjustments(Vector adjustments) {
        this.adjustments = adjustments;
    }

    public void setBatchId(long batchId) {
        this.batchId = batchId;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public void setBatchRecords(Vector batchRecords) {
        this.batchRecords = batchRecords;
    }

    public void setFailMessage(String failMessage) {
        this.failMessage = failMessage;
    }

    /**
     * Stores the caller's Date reference, so mutating that Date later changes what getFy_from_date
     * returns.
     */
    public void setFy_from_date(Date fy_from_date) {
        this.fy_from_date = fy_from_date;
    }

    public void setLotName(String lotName) {
        this.lotName = lotName;
    }

    public void setLotNumber(String lotNumber) {
        this.lotNumber = lotNumber;
    }

    public void setReceiptItems(Vector receiptItems) {
        this.receiptItems = receiptItems;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    /**
     * The only writer of responseCode: after setResponseCode(2), both getErrorCode and
     * getResponseCode return 2.
     */
    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setSlipItems(Vector slipItems) {
        this.slipItems = slipItems;
    }

    public void setSlipNumber(String slipNumber) {
        this.slipNumber = slipNumber;
    }

    /**
     * Separate from batchNumber, so setting it leaves getBatchNumber unchanged.
     */
    public void setToBatchNumber(String toBatchNumber) {
        this.toBatchNumber = toBatchNumber;
    }
}
