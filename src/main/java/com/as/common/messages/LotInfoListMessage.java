/*
 * Holds the data for a slip form built from a batch or lot: batch and lot numbers, department,
 * job, process and source ids, slip and voucher numbers, remarks and a Vector of items, plus a
 * response id. Several setters alias one field: three write the batch number string and three
 * write the slip type. The two setBatchId overloads write different fields depending on argument
 * type. Every method stores or returns a field directly.
 */
package com.as.common.messages;

import com.as.common.Message;
import java.util.Vector;

/**
 * Opens a slip form with the items of a batch or lot; returned with the items.
 */
public class LotInfoListMessage extends Message {

    private static final long serialVersionUID = 1L;

    /**
     * Backs setBatchNo, setBatchNumber and the String overload of setBatchId, and is read by
     * getBatchNumber; no getBatchNo is declared.
     */
    private String batchNo;
    private long departmentId;
    /**
     * Backs setFormName, setRequestType and setSlipType; the last call wins and getSlipType
     * returns it.
     */
    private String slipType;
    /**
     * Has a getter but no setter in this class, so it reads 0 unless assigned some other way.
     */
    private long branchId;
    private String flagMessage;
    private long groupId;
    private long issueNo;
    /**
     * The Vector reference passed to setItems is stored, not copied, so later edits to it show
     * through getItems.
     */
    private Vector items;
    private long jobId;
    private String lotNo;
    private String oldName;
    /**
     * Stored as a single String; this class neither parses nor checks its content.
     */
    private String previousJobIds;
    private long processId;
    private long processType;
    private String remarks;
    private String slipNo;
    private long sourceId;
    private long voucherNo;
    /**
     * batchRef and lotNumber have setters but no getter in this class.
     */
    private long batchRef;
    private long lotId;
    private long lotNumber;
    private int responseId;
    /**
     * Only setBatchId(long) writes this field; setBatchId(String) writes batchNo instead.
     */
    private long batchId;

    public String getBatchNumber() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public void setBatchNumber(String batchNo) {
        this.batchNo = batchNo;
    }

    public long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(long departmentId) {
        this.departmentId = departmentId;
    }

    public String getSlipType() {
        return slipType;
    }

    public void setFormName(String slipType) {
        this.slipType = slipType;
    }

    public void setRequestType(String slipType) {
        this.slipType = slipType;
    }

    public void setSlipType(String slipType) {
        this.slipType = slipType;
    }

    public long getBranchId() {
        return branchId;
    }

    public String getFlagMessage() {
        return flagMessage;
    }

    public long getGroupId() {
        return groupId;
    }

    public long getIssueNo() {
        return issueNo;
    }

    public Vector getItems() {
        return items;
    }

    public long getJobId() {
        return jobId;
    }

    public String getLotNo() {
        return lotNo;
    }

    public String getOldName() {
        return oldName;
    }

    public String getPreviousJobIds() {
        return previousJobIds;
    }

    public long getProcessId() {
        return processId;
    }

    public long getProcessType() {
        return processType;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getSlipNo() {
        return slipNo;
    }

    public long getSourceId() {
        return sourceId;
    }

    public long getVoucherNo() {
        return voucherNo;
    }

    public void setBatchRef(long batchRef) {
        this.batchRef = batchRef;
    }

    public long getLotId() {
        return lotId;
    }

    public void setLotId(long lotId) {
        this.lotId = lotId;
    }

    public void setLotNumber(long lotNumber) {
        this.lotNumber = lotNumber;
    }

    public int getResponseId() {
        return responseId;
    }

    public long getBatchId() {
        return batchId;
    }

    public void setBatchId(long batchId) {
        this.batchId = batchId;
    }

    /**
     * Overload resolution picks this method for a String argument: setBatchId("12") makes
     * getBatchNumber return "12" and leaves getBatchId unchanged.
     */
    public void setBatchId(String batchNo) {
        this.batchNo = batchNo;
    }

    public void setFlagMessage(String flagMessage) {
        this.flagMessage = flagMessage;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setIssueNo(long issueNo) {
        this.issueNo = issueNo;
    }

    public void setItems(Vector items) {
        this.items = items;
    }

    public void setJobId(long jobId) {
        this.jobId = jobId;
    }

    public void setLotNo(String lotNo) {
        this.lotNo = lotNo;
    }

    public void setOldName(String oldName) {
        this.oldName = oldName;
    }

    public void setPreviousJobIds(String previousJobIds) {
        this.previousJobIds = previousJobIds;
    }

    public void setProcessId(long processId) {
        this.processId = processId;
    }

    public void setProcessType(long processType) {
        this.processType = processType;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setResponseId(int responseId) {
        this.responseId = responseId;
    }

    public void setSlipNo(String slipNo) {
        this.slipNo = slipNo;
    }

    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public void setVoucherNo(long voucherNo) {
        this.voucherNo = voucherNo;
    }
}
