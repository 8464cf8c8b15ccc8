/*
 * Read-only serializable line of an issued item in a production table, holding its name, quantity,
 * sequence position, style and type; there is no setter or constructor, so its values arrive
 * through deserialization.
 */
package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One issued item line of a production table.
 */
public class ProductionLine implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private BigDecimal quantity;
    private long sequence;
    private long styleId;
    private long typeId;

    public String getName() {
        return name;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public long getSequence() {
        return sequence;
    }

    public long getStyleId() {
        return styleId;
    }

    public long getTypeId() {
        return typeId;
    }
}
