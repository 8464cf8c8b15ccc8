/*
 * Plain bean for one output line of an order slip, pairing an item, type and style with a
 * quantity.
 */
package com.as.common.messages;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Output line of an order slip: item, type, style and quantity.
 */
public class OrderLine implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The ids default to 0 when never set, and a reader cannot tell that apart from an explicit 0.
     */
    private long itemId;
    private long lineId;
    /**
     * quantity is null until setQuantity runs, and the setter takes any value, including zero,
     * negative or null, without a check.
     */
    private BigDecimal quantity;
    private long styleId;
    private long typeId;

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public long getLineId() {
        return lineId;
    }

    public void setLineId(long lineId) {
        this.lineId = lineId;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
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
}
