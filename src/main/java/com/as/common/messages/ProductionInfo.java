/*
 * Carries optional-item data for an issue or work order: reference ids, item and style codes, a
 * quantity and a raw vector of stock records. Every field is read-only here.
 */
package com.as.common.messages;

import com.as.common.Message;
import java.math.BigDecimal;
import java.util.Vector;

/**
 * Optional items for an issue or work order, pushed by the server with their stock records.
 */
public class ProductionInfo extends Message {

    private static final long serialVersionUID = 1L;

    private long batchNo;
    private long countId;
    private long itemCode;
    private long primaryRefId;
    private BigDecimal quantity;
    /**
     * records is a raw vector, so each record comes back as Object and must be cast. It is null if
     * never filled.
     */
    private Vector records;
    private long secondaryRefId;
    private long styleCode;

    public long getBatchNo() {
        return batchNo;
    }

    public long getCountId() {
        return countId;
    }

    public long getItemCode() {
        return itemCode;
    }

    public long getPrimaryRefId() {
        return primaryRefId;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public Vector getRecords() {
        return records;
    }

    public long getSecondaryRefId() {
        return secondaryRefId;
    }

    public long getStyleCode() {
        return styleCode;
    }
}
