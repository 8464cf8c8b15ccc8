/*
 * Holds one row of the transfer slip report: a date, the item with its type and style, the
 * quantity moved, and a from and a to value each for batch, department, lot and worker ids. Only
 * getters are declared, with no setters or constructor. A new instance therefore reports 0 for
 * every id and null for date and quantity until its fields are filled some other way, such as by
 * deserialization.
 */
package com.as.common.messages;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Row of the transfer slip report.
 */
public class TransferSlipEntry implements Serializable {

    /**
     * Fixed at 1, so serialized rows stay readable across recompiles as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private Date date;
    private long fromBatchId;
    private long fromDepartmentId;
    private long fromLotId;
    private long fromWorkerId;
    private long itemId;
    /**
     * Exact decimal quantity, null when not filled.
     */
    private BigDecimal quantity;
    private long styleId;
    private long toBatchId;
    private long toDepartmentId;
    private long toLotId;
    private long toWorkerId;
    private long typeId;

    public Date getDate() {
        return date;
    }

    public long getFromBatchId() {
        return fromBatchId;
    }

    public long getFromDepartmentId() {
        return fromDepartmentId;
    }

    public long getFromLotId() {
        return fromLotId;
    }

    public long getFromWorkerId() {
        return fromWorkerId;
    }

    public long getItemId() {
        return itemId;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public long getStyleId() {
        return styleId;
    }

    public long getToBatchId() {
        return toBatchId;
    }

    public long getToDepartmentId() {
        return toDepartmentId;
    }

    public long getToLotId() {
        return toLotId;
    }

    public long getToWorkerId() {
        return toWorkerId;
    }

    public long getTypeId() {
        return typeId;
    }
}
