/*
 * Serializable snapshot of a lot as the lot dialogs use it, with lot, batch, order, party, account
 * and process ids, quantities, a job rate, a unit, text info and a nested BatchItem detail. Only
 * the art number, order number and order reference can be changed after the object arrives;
 * everything else is read-only. When the nested detail is set it must be serializable too, or
 * writing the LotItem fails with NotSerializableException.
 */
package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * A lot with its order, batch and rate data as handled by the lot dialogs.
 */
public class LotItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private long accountId;
    private String artNo;
    private long batchId;
    private BigDecimal batchQuantity;
    private String description;
    /**
     * Not transient, so it is written along with the lot; it is null when no detail was sent.
     */
    private BatchItem detail;
    private String info;
    private String infoId;
    private BigDecimal jobRate;
    private long lotId;
    private Date orderDate;
    private long orderId;
    /**
     * Kept apart from orderId and orderRef, so setOrderNo changes only this number and leaves the
     * other two as they are.
     */
    private long orderNo;
    private long orderRef;
    private long partyId;
    private long processId;
    private BigDecimal quantity;
    private String unit;

    public long getAccountId() {
        return accountId;
    }

    public String getArtNo() {
        return artNo;
    }

    public long getBatchId() {
        return batchId;
    }

    public BigDecimal getBatchQuantity() {
        return batchQuantity;
    }

    public String getDescription() {
        return description;
    }

    public BatchItem getDetail() {
        return detail;
    }

    public String getInfo() {
        return info;
    }

    public String getInfoId() {
        return infoId;
    }

    public BigDecimal getJobRate() {
        return jobRate;
    }

    public long getLotId() {
        return lotId;
    }

    public Date getOrderDate() {
        return orderDate;
    }

    public long getOrderId() {
        return orderId;
    }

    public long getOrderNo() {
        return orderNo;
    }

    public long getOrderRef() {
        return orderRef;
    }

    public long getPartyId() {
        return partyId;
    }

    public long getProcessId() {
        return processId;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public String getUnit() {
        return unit;
    }

    public void setArtNo(String artNo) {
        this.artNo = artNo;
    }

    public void setOrderNo(long orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderRef(long orderRef) {
        this.orderRef = orderRef;
    }
}
