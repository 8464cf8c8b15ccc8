/*
 * Serializable, cloneable record of one job input in which several accessors are aliases for one
 * field. A write through any alias changes them all: setTypeId(7) makes getVariantId and getSizeId
 * return 7, and setStyleId(3) makes getUnitId and getColorId return 3. Many fields have only
 * getters, so they stay null, 0 or false in an instance built with new. clone gives a copy that
 * can be edited through its setters without touching the original.
 */
package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One input of a job output: input item, quantity, rate, wastage and the relation ids.
 * The names callers use for one value share a field: item and input item; quantity and input
 * quantity; type, variant and size; style, unit and colour; waste and wastage.
 */
public class JobInputRelation implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    private BigDecimal amount;
    /**
     * balanceQty and value are double, while the other quantities are BigDecimal. These two
     * therefore carry binary rounding; for example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double balanceQty;
    private long branchId;
    private String code;
    private long firstDimId;
    /**
     * flagged has only a getter, while optional has a getter and a setter; both start false.
     */
    private boolean flagged;
    private long gradeId;
    /**
     * An int, unlike the long identifiers around it, and read-only here.
     */
    private int id;
    private String inputItemName;
    private long itemId;
    private long jobMasterId;
    private int lineNo;
    private long lotId;
    private boolean optional;
    private long originId;
    /**
     * Three rates are kept apart. Only rate has a setter, while overrideRate and standardRate have
     * getters only, and nothing here picks one rate over another.
     */
    private BigDecimal overrideRate;
    /**
     * Written only by setParentId and read back only through getLineId.
     */
    private long parentId;
    private long partyId;
    private long processId;
    private long qualityId;
    /**
     * Read by getQuantity, getInputQty and getInputQuantity; setQuantity is its only writer.
     */
    private BigDecimal quantity;
    private BigDecimal rate;
    private BigDecimal ratio;
    private String remark;
    private long secondDimId;
    private long sequence;
    private BigDecimal standardRate;
    private long stateId;
    private String status;
    private long styleId;
    private long typeId;
    private double value;
    /**
     * Each waste field has both a waste getter and a wastage getter. getWastagePerUnit returns
     * wasteQuantity exactly as stored, with no division by quantity.
     */
    private long wasteItemId;
    private String wasteItemName;
    private BigDecimal wastePercent;
    private BigDecimal wasteQuantity;

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public double getBalanceQty() {
        return balanceQty;
    }

    public long getBranchId() {
        return branchId;
    }

    public String getCode() {
        return code;
    }

    public long getFirstDimId() {
        return firstDimId;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public long getGradeId() {
        return gradeId;
    }

    public int getId() {
        return id;
    }

    public long getInputItemId() {
        return itemId;
    }

    public void setInputItemId(long inputItemId) {
        this.itemId = inputItemId;
    }

    public String getInputItemName() {
        return inputItemName;
    }

    public void setInputItemName(String inputItemName) {
        this.inputItemName = inputItemName;
    }

    public BigDecimal getInputQty() {
        return quantity;
    }

    public BigDecimal getInputQuantity() {
        return quantity;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setJobMasterId(long jobMasterId) {
        this.jobMasterId = jobMasterId;
    }

    public void setLineNo(int lineNo) {
        this.lineNo = lineNo;
    }

    public long getLotId() {
        return lotId;
    }

    public boolean isOptional() {
        return optional;
    }

    public void setOptional(boolean optional) {
        this.optional = optional;
    }

    public long getOriginId() {
        return originId;
    }

    public void setOriginId(long originId) {
        this.originId = originId;
    }

    public BigDecimal getOverrideRate() {
        return overrideRate;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public long getPartyId() {
        return partyId;
    }

    public long getProcessId() {
        return processId;
    }

    public long getQualityId() {
        return qualityId;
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

    public BigDecimal getRatio() {
        return ratio;
    }

    public String getRemark() {
        return remark;
    }

    public long getSecondDimId() {
        return secondDimId;
    }

    public long getSequence() {
        return sequence;
    }

    public BigDecimal getStandardRate() {
        return standardRate;
    }

    public long getStateId() {
        return stateId;
    }

    public void setStateId(long stateId) {
        this.stateId = stateId;
    }

    public String getStatus() {
        return status;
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

    public long getUnitId() {
        return styleId;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public long getVariantId() {
        return typeId;
    }

    public long getSizeId() {
        return typeId;
    }

    public long getColorId() {
        return styleId;
    }

    public long getWastageItemId() {
        return wasteItemId;
    }

    public BigDecimal getWastagePercent() {
        return wastePercent;
    }

    public BigDecimal getWastagePerUnit() {
        return wasteQuantity;
    }

    /** The output line the input belongs to. */
    public long getLineId() {
        return parentId;
    }

    public long getWasteItemId() {
        return wasteItemId;
    }

    public void setWasteItemId(long wasteItemId) {
        this.wasteItemId = wasteItemId;
    }

    public String getWasteItemName() {
        return wasteItemName;
    }

    public void setWasteItemName(String wasteItemName) {
        this.wasteItemName = wasteItemName;
    }

    public BigDecimal getWastePercent() {
        return wastePercent;
    }

    public void setWastePercent(BigDecimal wastePercent) {
        this.wastePercent = wastePercent;
    }

    public BigDecimal getWasteQuantity() {
        return wasteQuantity;
    }

    public void setWasteQuantity(BigDecimal wasteQuantity) {
        this.wasteQuantity = wasteQuantity;
    }

    /**
     * Shallow copy via Object.clone: primitives are duplicated, and the copy shares the BigDecimal
     * and String references. Both types are immutable and the setters replace references, so
     * editing the copy never alters the original.
     */
    @Override
    public JobInputRelation clone() {
        try {
            return (JobInputRelation) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
