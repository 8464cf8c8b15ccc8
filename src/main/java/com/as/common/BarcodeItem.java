/*
 * Adds order, issue and print details to a purchase item. Its attribute accessors are mapped onto
 * the item, type and style ids inherited from PurchaseItem, so each attribute always reads the
 * same as its inherited id. The quantity is one field reached under two getter names.
 */
package com.as.common;

import java.math.BigDecimal;

/**
 * One item line of a work-order or purchase issue read by barcode: a purchase item whose item, type
 * and style are its first, second and third attribute, with ordered, issued and slip quantities.
 */
public class BarcodeItem extends PurchaseItem {

    private static final long serialVersionUID = 1L;

    private BigDecimal againstValue;
    private BigDecimal amount;
    private String batchNo;
    private String invoiceNo;
    /**
     * Kept apart from quantity: setting one leaves the other unchanged.
     */
    private BigDecimal issueQty;
    /**
     * Starts false until setIssued(true) is called.
     */
    private boolean issued;
    private String orderNo;
    private String printType;
    private long processId;
    private BigDecimal quantity;

    public BigDecimal getAgainstValue() {
        return againstValue;
    }

    public void setAgainstValue(BigDecimal againstValue) {
        this.againstValue = againstValue;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    /**
     * Always equal to getItemId(), because it reads through it.
     */
    public long getFirstAttributeId() {
        return getItemId();
    }

    /**
     * Writes through setItemId, so whatever PurchaseItem does with an item id happens here too.
     */
    public void setFirstAttributeId(long firstAttributeId) {
        setItemId(firstAttributeId);
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public BigDecimal getIssueQty() {
        return issueQty;
    }

    public void setIssueQty(BigDecimal issueQty) {
        this.issueQty = issueQty;
    }

    public boolean isIssued() {
        return issued;
    }

    public void setIssued(boolean issued) {
        this.issued = issued;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /** The quantity the order still wants, which the slip takes: the slip quantity. */
    public BigDecimal getOrderQty() {
        return getSlipQty();
    }

    public void setPrintType(String printType) {
        this.printType = printType;
    }

    public long getProcessId() {
        return processId;
    }

    /**
     * getQty and getQuantity read the same field; setQty is its only writer in this class.
     */
    public BigDecimal getQty() {
        return quantity;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public void setQty(BigDecimal quantity) {
        this.quantity = quantity;
    }

    /**
     * Delegates the same way for the second attribute, through the inherited type id.
     */
    public long getSecondAttributeId() {
        return getTypeId();
    }

    public void setSecondAttributeId(long secondAttributeId) {
        setTypeId(secondAttributeId);
    }

    /**
     * Delegates the same way for the third attribute, through the inherited style id.
     */
    public long getThirdAttributeId() {
        return getStyleId();
    }

    public void setThirdAttributeId(long thirdAttributeId) {
        setStyleId(thirdAttributeId);
    }

    public void setProcessId(long processId) {
        this.processId = processId;
    }
}
