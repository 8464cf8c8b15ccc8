/*
 * Holds one work-order item line with the quantity still to be received; nothing in this class
 * assigns its fields, so they hold defaults unless set while deserializing.
 */
package com.as.common.messages;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Item line of a work order with the quantity still to be received.
 */
public class OrderItemMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    private long itemId;
    private long lineId;
    /**
     * This field may be null, so check it before doing arithmetic.
     */
    private BigDecimal remainingQuantity;
    private long styleId;
    private long typeId;

    public long getItemId() {
        return itemId;
    }

    public long getLineId() {
        return lineId;
    }

    public BigDecimal getRemainingQuantity() {
        return remainingQuantity;
    }

    public long getStyleId() {
        return styleId;
    }

    public long getTypeId() {
        return typeId;
    }
}
