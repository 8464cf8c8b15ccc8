package com.as.common;

/**
 * One item line of a receipt slip: the item line of the receipt table, with the style and type
 * of the machine it was received from.
 */
public class ReceiptItem extends CostItem {

    private static final long serialVersionUID = 1L;

    /**
     * These linked ids are separate from any style or type that CostItem itself holds.
     */
    private long linkedStyleId;
    private long linkedTypeId;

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

    public void setWorkerId(long workerId) {
        // The int cast keeps only the low 32 bits, so 2147483648 arrives as -2147483648.
        setWorkerId((int) workerId);
    }
}
