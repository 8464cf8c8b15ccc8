/*
 * Serializable purchase item read for an issue, with an art number, item, type and style ids, a
 * rate, a row count and the slip quantity the issue takes. Item, type, style, rate and slip
 * quantity can be set, while the art number and row count are read-only.
 */
package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One purchase item read for an issue: item, type and style, rate, and the quantity the issue slip
 * takes (its slip quantity).
 */
public class PurchaseItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String artNo;
    private long itemId;
    private BigDecimal rate;
    /**
     * A count rather than an id; it is read-only here and zero unless deserialized with a value.
     */
    private long rows;
    private BigDecimal slipQty;
    private long styleId;
    private long typeId;

    public String getArtNo() {
        return artNo;
    }

    public long getItemId() {
        return itemId;
    }

    public BigDecimal getRate() {
        return rate;
    }

    public long getRows() {
        return rows;
    }

    public long getStyleId() {
        return styleId;
    }

    public long getTypeId() {
        return typeId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setRate(BigDecimal rate) {
        this.rate = rate;
    }

    public BigDecimal getSlipQty() {
        return slipQty;
    }

    public void setSlipQty(BigDecimal slipQty) {
        this.slipQty = slipQty;
    }

    public void setStyleId(long styleId) {
        this.styleId = styleId;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }
}
