/*
 * Carries one store batch of an order (batch, item, type and style ids, purchase number,
 * quantities and remark) as a serializable bean with getters only. No method here assigns a field,
 * so a new instance reads 0 and null and values come in by deserialization.
 */
package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A store batch of an order as offered for issue.
 */
public class StoreBatch implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * balanceQty and qty are separate values; neither is derived from the other here.
     */
    private BigDecimal balanceQty;
    private long batchId;
    private String batchName;
    private long id;
    private long itemId;
    private String purchaseNo;
    private BigDecimal qty;
    private String remark;
    private long styleId;
    private long typeId;

    public BigDecimal getBalanceQty() {
        return balanceQty;
    }

    public long getBatchId() {
        return batchId;
    }

    public String getBatchName() {
        return batchName;
    }

    public long getId() {
        return id;
    }

    public long getItemId() {
        return itemId;
    }

    public String getPurchaseNo() {
        return purchaseNo;
    }

    public BigDecimal getQty() {
        return qty;
    }

    public String getRemark() {
        return remark;
    }

    public long getStyleId() {
        return styleId;
    }

    public long getTypeId() {
        return typeId;
    }
}
