/*
 * Holds one line of an issue slip as a serializable bean: item, type and style ids, batch and
 * source batch numbers, quantities and rates, and the work order, worker, machine and shelf it
 * belongs to. Each accessor reads or writes its field directly with no checks or conversions, so
 * an unset long reads 0, the flag false and any object field null.
 */
package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Vector;

/**
 * One item line of an issue slip.
 */
public class SlipItem implements Serializable {

    /**
     * With a fixed stream version, serialized slips from other builds still load as long as field
     * changes stay compatible; changing this number makes older serialized forms fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private long adjustEntryId;
    /**
     * Read by getAdjustFrom, but no method here assigns it, so on a freshly built item it is null.
     */
    private String adjustFrom;
    /**
     * Written by setAdjustKey and read by no getter here; like the other setter-only fields it
     * travels in the serialized form.
     */
    private String adjustKey;
    private long batchNo;
    private boolean duplicateFlag;
    /**
     * Has a getter but no setter, so a constructed item reports 0 until the field arrives by
     * deserialization.
     */
    private long id;
    private long itemId;
    private String itemName;
    private BigDecimal jobRate;
    private long machineId;
    /**
     * Raw Vector kept by reference: setOptionalData stores the caller's instance and
     * getOptionalData hands it back, so edits through either side show in both; null until set.
     */
    private Vector optionalData;
    private long packs;
    /**
     * payQty, quantity and rateQty are independent BigDecimal values that start null; no code here
     * derives one from another, so setting quantity to 10 leaves payQty and rateQty as they were.
     */
    private BigDecimal payQty;
    private BigDecimal printRate;
    private BigDecimal quantity;
    private BigDecimal rate;
    private BigDecimal rateQty;
    private String remarks;
    private long shelfId;
    /**
     * Separate from batchNo: setBatchNo(5) leaves getSourceBatchNo() at its own value.
     */
    private long sourceBatchNo;
    private String sourceType;
    private String status;
    private long styleId;
    private long typeId;
    private long workOrderId;
    private long workerId;

    public long getAdjustEntryId() {
        return adjustEntryId;
    }

    public void setAdjustEntryId(long adjustEntryId) {
        this.adjustEntryId = adjustEntryId;
    }

    public String getAdjustFrom() {
        return adjustFrom;
    }

    public void setAdjustKey(String adjustKey) {
        this.adjustKey = adjustKey;
    }

    public long getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(long batchNo) {
        this.batchNo = batchNo;
    }

    public void setDuplicateFlag(boolean duplicateFlag) {
        this.duplicateFlag = duplicateFlag;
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

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setJobRate(BigDecimal jobRate) {
        this.jobRate = jobRate;
    }

    public void setMachineId(long machineId) {
        this.machineId = machineId;
    }

    public Vector getOptionalData() {
        return optionalData;
    }

    public void setOptionalData(Vector optionalData) {
        this.optionalData = optionalData;
    }

    public long getPacks() {
        return packs;
    }

    public void setPacks(long packs) {
        this.packs = packs;
    }

    public BigDecimal getPayQty() {
        return payQty;
    }

    public void setPayQty(BigDecimal payQty) {
        this.payQty = payQty;
    }

    public BigDecimal getPrintRate() {
        return printRate;
    }

    public void setPrintRate(BigDecimal printRate) {
        this.printRate = printRate;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }

    public BigDecimal getRate() {
        return rate;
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

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public long getShelfId() {
        return shelfId;
    }

    public void setShelfId(long shelfId) {
        this.shelfId = shelfId;
    }

    public void setSourceBatchNo(long sourceBatchNo) {
        this.sourceBatchNo = sourceBatchNo;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getStyleId() {
        return styleId;
    }

    public void setStyleId(long styleId) {
        this.styleId = styleId;
    }

    public long getTypeId() {
        return typeId;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    public long getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(long workOrderId) {
        this.workOrderId = workOrderId;
    }

    public void setWorkerId(long workerId) {
        this.workerId = workerId;
    }

    public BigDecimal getJobRate() {
        return jobRate;
    }

    public long getSourceBatchNo() {
        return sourceBatchNo;
    }
}
