package com.as.common.messages;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Input or output line of a work order: item, type, size, quantity and remarks.
 */
public class WorkOrderDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    private long item;
    private BigDecimal quantity;
    private String remarks;
    private long size;
    private long type;

    public long getItem() {
        return item;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public String getRemarks() {
        return remarks;
    }

    public long getSize() {
        return size;
    }

    public long getType() {
        return type;
    }
}
