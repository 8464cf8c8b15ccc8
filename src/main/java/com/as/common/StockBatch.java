/*
 * Describes one stock batch of an item offered for issue or transfer as a serializable bean
 * carrying batch identifiers, quantities, rate and cost, and the job, worker, machine, location
 * and attribute ids tied to it. Accessors read or write their fields directly; several fields have
 * only a getter and so read 0 or null on a freshly built batch, and two pairs of getters are
 * aliases of one field each.
 */
package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashMap;

/**
 * A stock batch of an item as offered for issue or transfer.
 */
public class StockBatch implements Serializable {

    /**
     * Fixed stream version; keep it while field changes stay serialization-compatible, since a
     * different number rejects batches serialized by other builds.
     */
    private static final long serialVersionUID = 1L;

    /**
     * againstValue, costPrice, batchKey, locationId, packs, styleId, typeId, machineRef and
     * workerRef have getters but no setters here, so they hold 0 or null unless filled by
     * deserialization.
     */
    private BigDecimal againstValue;
    private BigDecimal amount;
    /**
     * balance, openingQty, quantity and slipQty are four independent BigDecimal fields starting
     * null; nothing here computes balance from the others, so a caller setting quantity to 10 must
     * update balance itself if it needs both in step.
     */
    private BigDecimal balance;
    private String batchCode;
    /**
     * Batch identity is spread over batchId and batchNo (strings), batchNumber (a long), batchCode
     * and batchName; each is set on its own, e.g. setBatchNumber(7) leaves getBatchNo() unchanged.
     */
    private String batchId;
    private String batchKey;
    private String batchName;
    private String batchNo;
    private long batchNumber;
    private BigDecimal costPrice;
    private long costRecordId;
    private String description;
    /**
     * Raw HashMap stored and returned by reference and null until setExtra is called, unlike
     * VoucherLine's extra map, which starts empty.
     */
    private HashMap extra;
    /**
     * The three attribute ids are set one by one and never checked against each other here.
     */
    private long firstAttributeId;
    private String issueNo;
    private long jobId;
    private String label;
    private long locationId;
    private String lotCode;
    private String lotName;
    /**
     * machineId is settable while machineRef has only a getter; likewise workerId and workerRef,
     * so the two in each pair can differ.
     */
    private long machineId;
    private long machineRef;
    private long number;
    private BigDecimal openingQty;
    private String orderNo;
    private long packs;
    private long processId;
    private BigDecimal quantity;
    /**
     * rateText is a separate string, not formatted from rate; setting one leaves the other as it
     * was.
     */
    private BigDecimal rate;
    private String rateText;
    private String remarks;
    private long secondAttributeId;
    private BigDecimal slipQty;
    private String sourceType;
    private long styleId;
    private long thirdAttributeId;
    private long typeId;
    private long workerId;
    private long workerRef;

    public BigDecimal getAgainstValue() {
        return againstValue;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public String getBatchCode() {
        return batchCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public String getBatchId() {
        return batchId;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public String getBatchKey() {
        return batchKey;
    }

    public String getBatchName() {
        return batchName;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public long getBatchNumber() {
        return batchNumber;
    }

    public void setBatchNumber(long batchNumber) {
        this.batchNumber = batchNumber;
    }

    public BigDecimal getCostPrice() {
        return costPrice;
    }

    public long getCostRecordId() {
        return costRecordId;
    }

    public String getDescription() {
        return description;
    }

    public HashMap getExtra() {
        return extra;
    }

    public long getFirstAttributeId() {
        return firstAttributeId;
    }

    public String getIssueNo() {
        return issueNo;
    }

    public long getJobId() {
        return jobId;
    }

    public String getLabel() {
        return label;
    }

    public long getLocationId() {
        return locationId;
    }

    public String getLotCode() {
        return lotCode;
    }

    public String getLotName() {
        return lotName;
    }

    public long getMachineId() {
        return machineId;
    }

    public long getMachineRef() {
        return machineRef;
    }

    public long getNumber() {
        return number;
    }

    public BigDecimal getOpeningQty() {
        return openingQty;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public long getPacks() {
        return packs;
    }

    public long getProcessId() {
        return processId;
    }

    /**
     * Alias of getQuantity: both read the quantity field, so a value from setQuantity shows
     * through either.
     */
    public BigDecimal getQty() {
        return quantity;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public BigDecimal getRate() {
        return rate;
    }

    public String getRateText() {
        return rateText;
    }

    /**
     * Alias of getRemarks; both return the remarks field set by setRemarks.
     */
    public String getRemark() {
        return remarks;
    }

    public String getRemarks() {
        return remarks;
    }

    public long getSecondAttributeId() {
        return secondAttributeId;
    }

    public BigDecimal getSlipQty() {
        return slipQty;
    }

    public String getSourceType() {
        return sourceType;
    }

    public long getStyleId() {
        return styleId;
    }

    public long getThirdAttributeId() {
        return thirdAttributeId;
    }

    public long getTypeId() {
        return typeId;
    }

    public long getWorkerId() {
        return workerId;
    }

    public long getWorkerRef() {
        return workerRef;
    }

    public void setBatchName(String batchName) {
        this.batchName = batchName;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public void setCostRecordId(long costRecordId) {
        this.costRecordId = costRecordId;
    }

    public void setExtra(HashMap extra) {
        this.extra = extra;
    }

    public void setIssueNo(String issueNo) {
        this.issueNo = issueNo;
    }

    public void setJobId(long jobId) {
        this.jobId = jobId;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLotCode(String lotCode) {
        this.lotCode = lotCode;
    }

    public void setLotName(String lotName) {
        this.lotName = lotName;
    }

    public void setMachineId(long machineId) {
        this.machineId = machineId;
    }

    public void setNumber(long number) {
        this.number = number;
    }

    public void setOpeningQty(BigDecimal openingQty) {
        this.openingQty = openingQty;
    }

    public void setProcessId(long processId) {
        this.processId = processId;
    }

    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }

    public void setRate(BigDecimal rate) {
        this.rate = rate;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setWorkerId(long workerId) {
        this.workerId = workerId;
    }

    public void setFirstAttributeId(long firstAttributeId) {
        this.firstAttributeId = firstAttributeId;
    }

    public void setSecondAttributeId(long secondAttributeId) {
        this.secondAttributeId = secondAttributeId;
    }

    public void setThirdAttributeId(long thirdAttributeId) {
        this.thirdAttributeId = thirdAttributeId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setSlipQty(BigDecimal slipQty) {
        this.slipQty = slipQty;
    }

    public void setRateText(String rateText) {
        this.rateText = rateText;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
