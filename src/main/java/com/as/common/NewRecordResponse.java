/*
 * Serializable line of a sale or work order, used also as a new-record reply, with order ids and
 * number, a date, the item with its art number, variant and size, a grade, two classification ids,
 * several quantities and remarks. Next to the raw order and completed quantities it keeps print
 * copies of them and three text summaries (order, item and quantity info), which a caller fills
 * through their setters. Nothing here derives one value from another, so keeping them in agreement
 * is up to the caller.
 */
package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One sale or work order line: order, item, classification, quantities and remarks.
 */
public class NewRecordResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private String artNo;
    private BigDecimal attachQuantity;
    /**
     * Set independently of printCompletedQty; updating one leaves the other unchanged.
     */
    private BigDecimal completedQty;
    /**
     * java.util.Date is mutable and the getter and setter pass the same instance, so a caller that
     * changes the returned date changes this line's date.
     */
    private Date date;
    /**
     * gradeId, primaryClassificationId, secondaryClassificationId, variantId and artNo have no
     * setters, so they stay zero or null unless the object was deserialized with values.
     */
    private long gradeId;
    private long id;
    private long itemId;
    private String itemInfo;
    private long orderId;
    private String orderInfo;
    private long orderNo;
    private BigDecimal orderQty;
    private long primaryClassificationId;
    /**
     * Separate from completedQty: getPrintCompletedQty returns whatever the caller last set, with
     * no link to the raw value.
     */
    private BigDecimal printCompletedQty;
    private BigDecimal printOrderQty;
    private String qtyInfo;
    private BigDecimal quantity;
    /**
     * Read under two names, getRemark and getRemarks, which both return this field, so either
     * accessor sees a change made through setRemarks.
     */
    private String remarks;
    private long secondaryClassificationId;
    private String size;
    private String variant;
    private long variantId;

    public String getArtNo() {
        return artNo;
    }

    public BigDecimal getAttachQuantity() {
        return attachQuantity;
    }

    public void setAttachQuantity(BigDecimal attachQuantity) {
        this.attachQuantity = attachQuantity;
    }

    public BigDecimal getCompletedQty() {
        return completedQty;
    }

    public Date getDate() {
        return date;
    }

    public long getGradeId() {
        return gradeId;
    }

    public long getId() {
        return id;
    }

    public long getItemId() {
        return itemId;
    }

    public String getItemInfo() {
        return itemInfo;
    }

    public void setItemInfo(String itemInfo) {
        this.itemInfo = itemInfo;
    }

    public long getOrderId() {
        return orderId;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public long getOrderNo() {
        return orderNo;
    }

    public BigDecimal getOrderQty() {
        return orderQty;
    }

    public long getPrimaryClassificationId() {
        return primaryClassificationId;
    }

    public BigDecimal getPrintCompletedQty() {
        return printCompletedQty;
    }

    public void setPrintCompletedQty(BigDecimal printCompletedQty) {
        this.printCompletedQty = printCompletedQty;
    }

    public BigDecimal getPrintOrderQty() {
        return printOrderQty;
    }

    public void setPrintOrderQty(BigDecimal printOrderQty) {
        this.printOrderQty = printOrderQty;
    }

    public String getQtyInfo() {
        return qtyInfo;
    }

    public void setQtyInfo(String qtyInfo) {
        this.qtyInfo = qtyInfo;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public String getRemark() {
        return remarks;
    }

    public String getRemarks() {
        return remarks;
    }

    public long getSecondaryClassificationId() {
        return secondaryClassificationId;
    }

    public String getSize() {
        return size;
    }

    public String getVariant() {
        return variant;
    }

    public long getVariantId() {
        return variantId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setOrderNo(long orderNo) {
        this.orderNo = orderNo;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setVariant(String variant) {
        this.variant = variant;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setOrderQty(BigDecimal orderQty) {
        this.orderQty = orderQty;
    }

    public void setCompletedQty(BigDecimal completedQty) {
        this.completedQty = completedQty;
    }

    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
