package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One item line of a receipt slip.
 */
public class ReceiptItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private long itemId;
    private long linkedStyleId;
    private long linkedTypeId;
    private long machineId;
    private BigDecimal quantity;
    private BigDecimal receivedQuantity;
    private long styleId;
    private long typeId;
    private long workerId;

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public long getLinkedStyleId() {
        return linkedStyleId;
    }

    public void setLinkedStyleId(long linkedStyleId) {
        this.linkedStyleId = linkedStyleId;
    }

    public long getLinkedTypeId() {
        return linkedTypeId;
    }

    public void setLinkedTypeId(long linkedTypeId) {
        this.linkedTypeId = linkedTypeId;
    }

    public long getMachineId() {
        return machineId;
    }

    public void setMachineId(long machineId) {
        this.machineId = machineId;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }

    public void setReceivedQuantity(BigDecimal receivedQuantity) {
        this.receivedQuantity = receivedQuantity;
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

    public long getWorkerId() {
        return workerId;
    }

    public void setWorkerId(long workerId) {
        this.workerId = workerId;
    }

    public BigDecimal getReceivedQuantity() {
        return receivedQuantity;
    }
}
