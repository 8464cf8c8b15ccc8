package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashMap;

/**
 * One job of an item (process) with its rate, quantities and hours.
 */
public class JobItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private long batchId;
    private long date;
    /**
     * Starts empty, so getExtra returns null only after setExtra(null). A raw map, so its entries
     * are untyped.
     */
    private HashMap extra = new HashMap();
    private long extraRows;
    private String failMessage;
    private BigDecimal hours;
    private long itemRecordId;
    private long jobCount;
    private long jobId;
    private String jobName;
    private BigDecimal jobQty;
    private BigDecimal jobRate;
    private String jobType;
    private long jobWorkerId;
    private long key;
    private String lotNo;
    private String mode;
    private long outItemId;
    private boolean payQty;
    private long processId;
    private long processRef;
    private int processSr;
    private BigDecimal rate;
    private BigDecimal rateQty;
    private String rateType;
    private String status;
    private long tranId;
    private String code;

    public long getBatchId() {
        return batchId;
    }

    public long getDate() {
        return date;
    }

    public HashMap getExtra() {
        // Returns the live map, not a copy: a caller's puts change this item.
        return extra;
    }

    /** The card extra rows as text, as "Change Extra Lines." shows and sends them. */
    public String getExtraLines() {
        return String.valueOf(extraRows);
    }

    public long getExtraRows() {
        return extraRows;
    }

    public void setExtraRows(long extraRows) {
        this.extraRows = extraRows;
    }

    public String getFailMessage() {
        return failMessage;
    }

    /** The out item: the same value as getOutItemId. */
    public int getFinishedItemId() {
        // The cast keeps the low 32 bits: an out item of 2147483648 reads as -2147483648.
        return (int) outItemId;
    }

    public void setFinishedItemId(int finishedItemId) {
        // Widens int to long, so no digits are lost.
        this.outItemId = finishedItemId;
    }

    /** The quantity the job rate is for: the same value as getRateQty. */
    public BigDecimal getForQty() {
        return rateQty;
    }

    public void setForQty(BigDecimal forQty) {
        this.rateQty = forQty;
    }

    public BigDecimal getHours() {
        return hours;
    }

    public void setHours(BigDecimal hours) {
        this.hours = hours;
    }

    /** The job of the line, as the out item dialog looks it up (the same value as getJobId). */
    public long getItemId() {
        return jobId;
    }

    public long getItemRecordId() {
        return itemRecordId;
    }

    public long getJobCount() {
        return jobCount;
    }

    public void setJobCount(long jobCount) {
        this.jobCount = jobCount;
    }

    /** The hours as text, as "Change Hrs." shows and sends them. */
    public String getJobHours() {
        // toPlainString never gives exponent form: hours of 1E+1 are shown as 10. Null hours give
        // null, not an empty string.
        return hours == null ? null : hours.toPlainString();
    }

    public String getJobHrs() {
        return getJobHours();
    }

    public void setJobHrs(String jobHours) {
        // Null or blank text clears hours to null. The text is trimmed because the BigDecimal
        // constructor rejects spaces, and non-numeric text throws NumberFormatException. The scale
        // is kept, so "7.50" reads back as "7.50".
        this.hours = jobHours == null || jobHours.isBlank() ? null : new BigDecimal(jobHours.trim());
    }

    public long getJobId() {
        return jobId;
    }

    public void setJobId(long jobId) {
        this.jobId = jobId;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public BigDecimal getJobQty() {
        return jobQty;
    }

    public void setJobQty(BigDecimal jobQty) {
        this.jobQty = jobQty;
    }

    public BigDecimal getJobRate() {
        return jobRate;
    }

    public void setJobRate(BigDecimal jobRate) {
        this.jobRate = jobRate;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public long getJobWorkerId() {
        return jobWorkerId;
    }

    public void setJobWorkerId(long jobWorkerId) {
        this.jobWorkerId = jobWorkerId;
    }

    /** The job's name, as the process details show it under "Jobs". */
    public String getJobs() {
        return jobName;
    }

    public long getKey() {
        return key;
    }

    public String getLotNo() {
        return lotNo;
    }

    public void setLotNo(String lotNo) {
        this.lotNo = lotNo;
    }

    public String getMode() {
        return mode;
    }

    public long getOutItemId() {
        return outItemId;
    }

    public void setOutItemId(long outItemId) {
        this.outItemId = outItemId;
    }

    public void setOutItem(long outItemId) {
        // Writes the same field as setOutItemId and setFinishedItemId.
        this.outItemId = outItemId;
    }

    public boolean isPayQty() {
        return payQty;
    }

    public void setPayQty(boolean payQty) {
        this.payQty = payQty;
    }

    public long getProcessId() {
        return processId;
    }

    public void setProcessId(long processId) {
        this.processId = processId;
    }

    public long getProcessRef() {
        return processRef;
    }

    public int getProcessSr() {
        return processSr;
    }

    public void setProcessSr(int processSr) {
        this.processSr = processSr;
    }

    public long getSeqNo() {
        // Widens processSr to long, so it always equals getProcessSr.
        return processSr;
    }

    /** The job's place in its process (the same number as getProcessSr). */
    public int getQuantity() {
        return processSr;
    }

    public void setRate(BigDecimal rate) {
        this.rate = rate;
    }

    public BigDecimal getRateQty() {
        return rateQty;
    }

    public void setRateQty(BigDecimal rateQty) {
        this.rateQty = rateQty;
    }

    public void setRateType(String rateType) {
        this.rateType = rateType;
    }

    /** The job of the line, as the job card rows name it (the same value as getJobId). */
    public long getRequestId() {
        return jobId;
    }

    /** The job's place in its process: the same number as getProcessSr and getSeqNo. */
    public void setSerialNo(int serialNo) {
        this.processSr = serialNo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getTranId() {
        return tranId;
    }

    public void setTranId(long tranId) {
        this.tranId = tranId;
    }

    public String getType() {
        // Returns the value setJobType stored; there is no getJobType.
        return jobType;
    }

    public String getCode() {
        return code;
    }

    public void setItemRecordId(long itemRecordId) {
        this.itemRecordId = itemRecordId;
    }

    public void setExtra(HashMap extra) {
        this.extra = extra;
    }

    public void setExtraLines(String extraLines) {
        // Null or blank text gives 0. Otherwise the text is parsed as a decimal and the fraction
        // dropped toward zero: "2.7" gives 2 and "-2.7" gives -2. Non-numeric text throws
        // NumberFormatException, and a value beyond the long range keeps only its low 64 bits.
        this.extraRows = extraLines == null || extraLines.isBlank() ? 0 : new BigDecimal(extraLines.trim()).longValue();
    }
}
