/*
 * Holds one consumption input line as a serializable value with no logic: setters store fields as
 * given and getters return them unchanged. Most fields are reachable both through the line's own
 * accessors and through the input table's accessors. Both names read and write the same field, so
 * a value stored through one is what the other returns. Primitive ids and indexes default to 0,
 * and BigDecimal and String fields default to null until set.
 */
package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One input line of a consumption entry: consumed, returned, abnormal and disallowed quantities
 * and rates, the output it is allocated to, and its waste item and quantity. The consumption
 * chart's input table reads the line under its own names (see the second group of accessors).
 */
public class ConsumptionLine implements Serializable {

    /**
     * Java serialization checks this number when a line is read back. Changing it makes lines
     * serialized earlier fail to load.
     */
    private static final long serialVersionUID = 1L;

    private BigDecimal abnormalQty;
    /**
     * The input table reads and writes this rate under the name primary amount.
     */
    private BigDecimal abnormalRate;
    /**
     * Also read and written as units through getUnits and setUnits.
     */
    private long adjustmentId;
    private String adjustmentRef;
    private BigDecimal amount;
    private long batchId;
    /**
     * The same value the input table reads and writes as quantity.
     */
    private BigDecimal consumedQty;
    private BigDecimal defaultRate;
    /**
     * Exposed to the input table as secondary amount, even though it holds a rate.
     */
    private BigDecimal disallowRate;
    private BigDecimal disallowedQty;
    private long docId;
    private long inGradeId;
    /**
     * Also read as getInputQuantity. It has no second setter.
     */
    private BigDecimal inQty;
    private long inQualityId;
    private String issuedFrom;
    private String issuedFromName;
    private long issuedFromRef;
    private long itemId;
    private long outGradeId;
    private long outQualityId;
    private long outputId;
    private long referenceId;
    /**
     * Written by both setRelationId and setRateEntryId. Whichever of the two is called last
     * decides the stored value.
     */
    private int relationId;
    /**
     * Also read as getOtherQuantity. It is written only through setReturnQty.
     */
    private BigDecimal returnQty;
    private int rowIndex;
    private String sourceType;
    private BigDecimal totalQty;
    /**
     * Also read as getId. So setTranId is what decides the id the input table sees.
     */
    private long tranId;
    private long lotId;
    private BigDecimal lotQuantity;
    private String remarks;

    public BigDecimal getAbnormalQty() {
        return abnormalQty;
    }

    public void setAbnormalQty(BigDecimal abnormalQty) {
        this.abnormalQty = abnormalQty;
    }

    public BigDecimal getAbnormalRate() {
        return abnormalRate;
    }

    public void setAbnormalRate(BigDecimal abnormalRate) {
        this.abnormalRate = abnormalRate;
    }

    public long getAdjustmentId() {
        return adjustmentId;
    }

    public void setAdjustmentId(long adjustmentId) {
        this.adjustmentId = adjustmentId;
    }

    public String getAdjustmentRef() {
        return adjustmentRef;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public long getBatchId() {
        return batchId;
    }

    public void setBatchId(long batchId) {
        this.batchId = batchId;
    }

    public BigDecimal getConsumedQty() {
        return consumedQty;
    }

    public void setConsumedQty(BigDecimal consumedQty) {
        this.consumedQty = consumedQty;
    }

    public BigDecimal getDefaultRate() {
        return defaultRate;
    }

    public BigDecimal getDisallowRate() {
        return disallowRate;
    }

    public void setDisallowRate(BigDecimal disallowRate) {
        this.disallowRate = disallowRate;
    }

    public BigDecimal getDisallowedQty() {
        return disallowedQty;
    }

    public void setDisallowedQty(BigDecimal disallowedQty) {
        this.disallowedQty = disallowedQty;
    }

    public void setDocId(long docId) {
        this.docId = docId;
    }

    public long getInGradeId() {
        return inGradeId;
    }

    public void setInGradeId(long inGradeId) {
        this.inGradeId = inGradeId;
    }

    public BigDecimal getInQty() {
        return inQty;
    }

    public void setInQty(BigDecimal inQty) {
        this.inQty = inQty;
    }

    public long getInQualityId() {
        return inQualityId;
    }

    public void setInQualityId(long inQualityId) {
        this.inQualityId = inQualityId;
    }

    public void setIssuedFrom(String issuedFrom) {
        this.issuedFrom = issuedFrom;
    }

    public String getIssuedFromName() {
        return issuedFromName;
    }

    public long getIssuedFromRef() {
        return issuedFromRef;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public long getOutGradeId() {
        return outGradeId;
    }

    public void setOutGradeId(long outGradeId) {
        this.outGradeId = outGradeId;
    }

    public long getOutQualityId() {
        return outQualityId;
    }

    public void setOutQualityId(long outQualityId) {
        this.outQualityId = outQualityId;
    }

    public long getOutputId() {
        return outputId;
    }

    public void setOutputId(long outputId) {
        this.outputId = outputId;
    }

    public long getReferenceId() {
        return referenceId;
    }

    public void setRelationId(int relationId) {
        this.relationId = relationId;
    }

    public int getRelationId() {
        return relationId;
    }

    public BigDecimal getReturnQty() {
        return returnQty;
    }

    public void setReturnQty(BigDecimal returnQty) {
        this.returnQty = returnQty;
    }

    public int getRowIndex() {
        return rowIndex;
    }

    public void setRowIndex(int rowIndex) {
        this.rowIndex = rowIndex;
    }

    public String getSourceType() {
        return sourceType;
    }

    public BigDecimal getTotalQty() {
        return totalQty;
    }

    public long getTranId() {
        return tranId;
    }

    public void setTranId(long tranId) {
        this.tranId = tranId;
    }

    // The input table's names: item (with its grade and quality), output item (with its grade
    // and quality) and in quantity, consumption, abnormal loss quantity and rate, disallowed
    // quantity and rate, return, adjustment id, relation, transaction and batch; the waste item
    // (lot) and its quantity and the remarks are the line's own.

    public long getItemMasterId() {
        // Returns itemId, so setItemId changes this too.
        return itemId;
    }

    /**
     * Returns inGradeId, so setInGradeId changes what this reports.
     */
    public long getOutputCode() {
        return inGradeId;
    }

    /**
     * Returns inQualityId as a long id, not as text.
     */
    public long getOutputName() {
        return inQualityId;
    }

    /**
     * Returns outputId, so setOutputId changes this too.
     */
    public long getInputItemId() {
        return outputId;
    }

    /**
     * Returns outGradeId.
     */
    public long getInputCode() {
        return outGradeId;
    }

    /**
     * Returns outQualityId.
     */
    public long getInputName() {
        return outQualityId;
    }

    public BigDecimal getInputQuantity() {
        return inQty;
    }

    /**
     * Reads consumedQty. Together with setQuantity below, this mirrors getConsumedQty and
     * setConsumedQty exactly.
     */
    public BigDecimal getQuantity() {
        return consumedQty;
    }

    /**
     * Writes consumedQty. For example, setQuantity(5) followed by getConsumedQty() returns 5.
     */
    public void setQuantity(BigDecimal quantity) {
        this.consumedQty = quantity;
    }

    public BigDecimal getPrimaryQuantity() {
        return abnormalQty;
    }

    /**
     * Writes abnormalQty, so a later getAbnormalQty returns this value.
     */
    public void setPrimaryQuantity(BigDecimal quantity) {
        this.abnormalQty = quantity;
    }

    public BigDecimal getPrimaryAmount() {
        return abnormalRate;
    }

    /**
     * Writes abnormalRate. The value passed in is a rate, despite the method name.
     */
    public void setPrimaryAmount(BigDecimal rate) {
        this.abnormalRate = rate;
    }

    public BigDecimal getSecondaryQuantity() {
        return disallowedQty;
    }

    /**
     * Writes disallowedQty.
     */
    public void setSecondaryQuantity(BigDecimal quantity) {
        this.disallowedQty = quantity;
    }

    public BigDecimal getSecondaryAmount() {
        return disallowRate;
    }

    /**
     * Writes disallowRate, so a later getDisallowRate returns this value.
     */
    public void setSecondaryAmount(BigDecimal rate) {
        this.disallowRate = rate;
    }

    public BigDecimal getOtherQuantity() {
        return returnQty;
    }

    public long getUnits() {
        return adjustmentId;
    }

    /**
     * Writes adjustmentId, so a later getAdjustmentId returns this value.
     */
    public void setUnits(long adjustmentId) {
        this.adjustmentId = adjustmentId;
    }

    /**
     * Writes relationId, which is the same field setRelationId writes.
     */
    public void setRateEntryId(int relationId) {
        this.relationId = relationId;
    }

    public long getId() {
        return tranId;
    }

    /**
     * Returns batchId, so setBatchId changes what this reports.
     */
    public long getLinkId() {
        return batchId;
    }

    public long getLotId() {
        return lotId;
    }

    /**
     * Belongs to the waste lot and has no second name. It stays null until setLotQuantity is
     * called.
     */
    public BigDecimal getLotQuantity() {
        return lotQuantity;
    }

    public void setLotQuantity(BigDecimal lotQuantity) {
        this.lotQuantity = lotQuantity;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
