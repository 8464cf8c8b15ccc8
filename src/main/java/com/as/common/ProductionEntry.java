package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One input row of a production entry: input and output items, quantities and amounts.
 */
public class ProductionEntry implements Serializable {

    private static final long serialVersionUID = 1L;

    private long id;
    private String inputCode;
    private long inputItemId;
    private String inputName;
    private BigDecimal inputQuantity;
    private long itemMasterId;
    private long linkId;
    private long lotId;
    private BigDecimal lotQuantity;
    private BigDecimal otherQuantity;
    private String outputCode;
    private String outputName;
    private BigDecimal primaryAmount;
    private BigDecimal primaryQuantity;
    private BigDecimal quantity;
    private int rateEntryId;
    private String remarks;
    private BigDecimal secondaryAmount;
    private BigDecimal secondaryQuantity;
    private long units;

    public long getId() {
        return id;
    }

    public String getInputCode() {
        return inputCode;
    }

    public long getInputItemId() {
        return inputItemId;
    }

    public String getInputName() {
        return inputName;
    }

    public BigDecimal getInputQuantity() {
        return inputQuantity;
    }

    public long getItemMasterId() {
        return itemMasterId;
    }

    public long getLinkId() {
        return linkId;
    }

    public long getLotId() {
        return lotId;
    }

    public BigDecimal getLotQuantity() {
        return lotQuantity;
    }

    public void setLotQuantity(BigDecimal lotQuantity) {
        this.lotQuantity = lotQuantity;
    }

    public BigDecimal getOtherQuantity() {
        return otherQuantity;
    }

    public String getOutputCode() {
        return outputCode;
    }

    public String getOutputName() {
        return outputName;
    }

    public BigDecimal getPrimaryAmount() {
        return primaryAmount;
    }

    public void setPrimaryAmount(BigDecimal primaryAmount) {
        this.primaryAmount = primaryAmount;
    }

    public BigDecimal getPrimaryQuantity() {
        return primaryQuantity;
    }

    public void setPrimaryQuantity(BigDecimal primaryQuantity) {
        this.primaryQuantity = primaryQuantity;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }

    public void setRateEntryId(int rateEntryId) {
        this.rateEntryId = rateEntryId;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public BigDecimal getSecondaryAmount() {
        return secondaryAmount;
    }

    public void setSecondaryAmount(BigDecimal secondaryAmount) {
        this.secondaryAmount = secondaryAmount;
    }

    public BigDecimal getSecondaryQuantity() {
        return secondaryQuantity;
    }

    public void setSecondaryQuantity(BigDecimal secondaryQuantity) {
        this.secondaryQuantity = secondaryQuantity;
    }

    public long getUnits() {
        return units;
    }

    public void setUnits(long units) {
        this.units = units;
    }
}
