package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One wastage line of a job output: wasted item and wastage per unit or percent.
 */
public class DetailLine implements Serializable {

    private static final long serialVersionUID = 1L;

    private long colorId;
    private long itemId;
    private BigDecimal quantity;
    private long sizeId;
    private long wastageItemId;
    private BigDecimal wastagePerUnit;
    private BigDecimal wastagePercent;
    private long lineId;

    public long getColorId() {
        return colorId;
    }

    public long getItemId() {
        return itemId;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public long getSizeId() {
        return sizeId;
    }

    public long getWastageItemId() {
        return wastageItemId;
    }

    public BigDecimal getWastagePerUnit() {
        return wastagePerUnit;
    }

    public BigDecimal getWastagePercent() {
        return wastagePercent;
    }

    public long getLineId() {
        return lineId;
    }
}
