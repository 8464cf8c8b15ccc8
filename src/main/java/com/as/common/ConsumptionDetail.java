/*
 * Carries one report row as a mutable data object that extends Message. Every field has a getter
 * and some have setters. Nothing in this class computes, totals or validates a value. Quantities
 * and costs are BigDecimal and stay null until set, so report code must handle null. Ids are
 * primitive longs that default to 0. Issued and returned quantities can each be read under two
 * getter names backed by one field.
 */
package com.as.common;

import java.math.BigDecimal;

/**
 * One row of the consumption, cost-sheet and production-balance reports; sent as a message of its
 * own too.
 */
public class ConsumptionDetail extends Message {

    /**
     * Java serialization checks this number when a row is read back. Changing it makes rows
     * serialized earlier fail to load.
     */
    private static final long serialVersionUID = 1L;

    private BigDecimal actualMaterialCost;
    private BigDecimal amount;
    private String artNo;
    private BigDecimal balanceQty;
    private long batchId;
    private String batchNo;
    private long colorId;
    /**
     * Nothing in this class fills this. It stays null unless a producer calls setFailMessage.
     */
    private String failMessage;
    private long firstAttributeId;
    private String groupName;
    private long id;
    /**
     * The only field behind both getIssuedQty and getIssuedQuantity. This class has no setter for
     * it.
     */
    private BigDecimal issuedQuantity;
    private String itemCode;
    private long itemId;
    private long jobId;
    private BigDecimal jobRate;
    private long lotId;
    private String lotName;
    private String lotNo;
    private BigDecimal lotSize;
    private String lotTag;
    private String name;
    /**
     * Kept apart from name: setName leaves this field untouched, and setOldName leaves name
     * untouched.
     */
    private String oldName;
    private long processId;
    private BigDecimal production;
    private long productionId;
    private BigDecimal quantity;
    private BigDecimal rate;
    /**
     * The only field behind both getReturnedQty and getReturnedQuantity.
     */
    private BigDecimal returnedQuantity;
    private long secondAttributeId;
    private BigDecimal setQty;
    private long sizeId;
    private long slipId;
    private BigDecimal standardMaterialCost;
    private String subGroupName;
    /**
     * Not derived from amount, rate or quantity here. The code that fills the row must set it
     * itself.
     */
    private BigDecimal totalAmount;
    /**
     * Independent of balanceQty. Setting either one leaves the other as it was.
     */
    private BigDecimal totalBalance;
    private BigDecimal totalLabourCost;

    public BigDecimal getActualMaterialCost() {
        return actualMaterialCost;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public String getArtNo() {
        return artNo;
    }

    public void setArtNo(String artNo) {
        this.artNo = artNo;
    }

    public BigDecimal getBalanceQty() {
        return balanceQty;
    }

    /**
     * Stores only the row's own balance. totalBalance must be set separately through
     * setTotalBalance.
     */
    public void setBalanceQty(BigDecimal balanceQty) {
        this.balanceQty = balanceQty;
    }

    public long getBatchId() {
        return batchId;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public long getColorId() {
        return colorId;
    }

    public String getFailMessage() {
        return failMessage;
    }

    public void setFailMessage(String failMessage) {
        this.failMessage = failMessage;
    }

    public long getFirstAttributeId() {
        return firstAttributeId;
    }

    public String getGroupName() {
        return groupName;
    }

    public long getId() {
        return id;
    }

    /**
     * Returns the same field as getIssuedQuantity.
     */
    public BigDecimal getIssuedQty() {
        return issuedQuantity;
    }

    public BigDecimal getIssuedQuantity() {
        return issuedQuantity;
    }

    public String getItemCode() {
        return itemCode;
    }

    public long getItemId() {
        return itemId;
    }

    public long getJobId() {
        return jobId;
    }

    public BigDecimal getJobRate() {
        return jobRate;
    }

    public long getLotId() {
        return lotId;
    }

    public String getLotName() {
        return lotName;
    }

    public void setLotName(String lotName) {
        this.lotName = lotName;
    }

    public String getLotNo() {
        return lotNo;
    }

    public BigDecimal getLotSize() {
        return lotSize;
    }

    public void setLotSize(BigDecimal lotSize) {
        this.lotSize = lotSize;
    }

    public String getLotTag() {
        return lotTag;
    }

    public String getName() {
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

    public long getProcessId() {
        return processId;
    }

    public BigDecimal getProduction() {
        return production;
    }

    public void setProduction(BigDecimal production) {
        this.production = production;
    }

    public long getProductionId() {
        return productionId;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public BigDecimal getRate() {
        return rate;
    }

    /**
     * Stores the rate only. amount and totalAmount are not recalculated from it.
     */
    public void setRate(BigDecimal rate) {
        this.rate = rate;
    }

    /**
     * Returns the same field as getReturnedQuantity.
     */
    public BigDecimal getReturnedQty() {
        return returnedQuantity;
    }

    public BigDecimal getReturnedQuantity() {
        return returnedQuantity;
    }

    public long getSecondAttributeId() {
        return secondAttributeId;
    }

    public BigDecimal getSetQty() {
        return setQty;
    }

    public long getSizeId() {
        return sizeId;
    }

    public long getSlipId() {
        return slipId;
    }

    public BigDecimal getStandardMaterialCost() {
        return standardMaterialCost;
    }

    public String getSubGroupName() {
        return subGroupName;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public BigDecimal getTotalBalance() {
        return totalBalance;
    }

    /**
     * Overwrites the stored total as given. No running sum is kept.
     */
    public void setTotalBalance(BigDecimal totalBalance) {
        this.totalBalance = totalBalance;
    }

    public BigDecimal getTotalLabourCost() {
        return totalLabourCost;
    }
}
