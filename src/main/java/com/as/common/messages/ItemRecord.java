/*
 * Carries a process master: name and old name, art and lot numbers, barcode ids, set quantity,
 * days, value, flags, and the vectors of job items and details. Many accessors are aliases: five
 * getters share the job item vector and four share the response code. Four more getters read the
 * flexible flag, and three read the active flag, which two setters write. The id and the name each
 * have two getters. Barcode id, entry date, lot number, previous jobs, transfer block, allowed
 * days and chained have getters but no setters, so an instance made with new holds 0, false or
 * null for them.
 */
package com.as.common.messages;

import com.as.common.Message;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Vector;

/**
 * Process master: name, job steps, barcode setting and flags.
 */
public class ItemRecord extends Message {

    private static final long serialVersionUID = 1L;

    /**
     * setActiveFlag and setStatus both write this field, and the last call wins.
     */
    private String activeFlag;
    private String artNo;
    private long barcodeConfigId;
    private long barcodeId;
    /**
     * setJobItems stores the vector as passed. All five alias getters return this same instance,
     * which is null until it is set.
     */
    private Vector jobItems;
    private Date entryDate;
    /**
     * setResponseCode is its only writer. getErrorCode, getProcessType, getResponseCode and
     * getStatusCode all read it, and it is 0 until set.
     */
    private int responseCode;
    private boolean flexible;
    /**
     * getId and getProcessId both return this value; setId is its only writer.
     */
    private long id;
    private String lotNo;
    private String name;
    private String oldName;
    /**
     * BigDecimal fields such as this one, totalDays and value start null, so callers doing
     * arithmetic must check for null first.
     */
    private BigDecimal setQty;
    private BigDecimal totalDays;
    private BigDecimal value;
    private boolean previousJobs;
    private boolean modifyRequest;
    private boolean transferBlocked;
    private long allowedDays;
    private boolean chained;
    /**
     * setDetails stores the caller's vector itself, not a copy.
     */
    private Vector details;

    public String getActive() {
        return activeFlag;
    }

    public String getActiveFlag() {
        return activeFlag;
    }

    public void setActiveFlag(String activeFlag) {
        this.activeFlag = activeFlag;
    }

    public String getArtNo() {
        return artNo;
    }

    public void setArtNo(String artNo) {
        this.artNo = artNo;
    }

    public long getBarcodeConfigId() {
        return barcodeConfigId;
    }

    public void setBarcodeConfigId(long barcodeConfigId) {
        this.barcodeConfigId = barcodeConfigId;
    }

    public long getBarcodeId() {
        return barcodeId;
    }

    public Vector getCodes() {
        return jobItems;
    }

    public Vector getItems() {
        return jobItems;
    }

    public Vector getJobItems() {
        return jobItems;
    }

    public Vector getJobs() {
        return jobItems;
    }

    public Vector getSteps() {
        return jobItems;
    }

    public void setJobItems(Vector jobItems) {
        this.jobItems = jobItems;
    }

    public Date getEntryDate() {
        return entryDate;
    }

    public int getErrorCode() {
        return responseCode;
    }

    public int getProcessType() {
        return responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public int getStatusCode() {
        return responseCode;
    }

    public boolean getFlexible() {
        return flexible;
    }

    public boolean isFlexible() {
        return flexible;
    }

    public void setFlexible(boolean flexible) {
        this.flexible = flexible;
    }

    public long getId() {
        return id;
    }

    public long getProcessId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLotNo() {
        return lotNo;
    }

    public String getName() {
        return name;
    }

    public String getProcessName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOldName() {
        return oldName;
    }

    public void setOldName(String oldName) {
        this.oldName = oldName;
    }

    public BigDecimal getSetQty() {
        return setQty;
    }

    public void setSetQty(BigDecimal setQty) {
        this.setQty = setQty;
    }

    /** The active flag ("N": the process is inactive), under the name the issue slip reads it by. */
    public String getStatus() {
        return activeFlag;
    }

    public void setStatus(String status) {
        this.activeFlag = status;
    }

    public BigDecimal getTotalDays() {
        return totalDays;
    }

    public void setTotalDays(BigDecimal totalDays) {
        this.totalDays = totalDays;
    }

    public BigDecimal getValue() {
        return value;
    }

    public void setValue(BigDecimal value) {
        this.value = value;
    }

    public boolean hasPreviousJobs() {
        return previousJobs;
    }

    /** Same as isFlexible: any quality check of a flexible process may come next. */
    public boolean isJobTracked() {
        return flexible;
    }

    public boolean isModifyRequest() {
        return modifyRequest;
    }

    public void setModifyRequest(boolean modifyRequest) {
        this.modifyRequest = modifyRequest;
    }

    public boolean isTransferBlocked() {
        return transferBlocked;
    }

    public long getAllowedDays() {
        return allowedDays;
    }

    public boolean isChained() {
        return chained;
    }

    public Vector getDetails() {
        return details;
    }

    public void setDetails(Vector details) {
        this.details = details;
    }

    /** Same as isFlexible: any quality check of a flexible process may come next. */
    public boolean hasJobList() {
        return flexible;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }
}
