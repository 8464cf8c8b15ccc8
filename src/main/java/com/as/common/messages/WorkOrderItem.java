package com.as.common.messages;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Item line of a work order (an input or an output detail): item, variant (type), size (style),
 * quantity and remarks. The forms name the fields either way.
 */
public class WorkOrderItem implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The getItem, getType, getSize and getQuantity aliases below read these same fields. There
     * are no alias setters, so set through the Id and qty setters.
     */
    private long itemId;
    /**
     * May be null. getQty and getQuantity both return this same reference.
     */
    private BigDecimal qty;
    private String remarks;
    private long sizeId;
    private long variantId;

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public BigDecimal getQty() {
        return qty;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public long getSizeId() {
        return sizeId;
    }

    public void setSizeId(long sizeId) {
        this.sizeId = sizeId;
    }

    public long getVariantId() {
        return variantId;
    }

    public void setVariantId(long variantId) {
        this.variantId = variantId;
    }

    /** Same as {@link #getItemId()}. */
    public long getItem() {
        return itemId;
    }

    /** Same as {@link #getVariantId()}. */
    public long getType() {
        return variantId;
    }

    /** Same as {@link #getSizeId()}. */
    public long getSize() {
        return sizeId;
    }

    /** Same as {@link #getQty()}. */
    public BigDecimal getQuantity() {
        return qty;
    }
}
