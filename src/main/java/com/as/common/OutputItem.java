package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One output line of a consumption entry: the output item with its grade and quality, and its
 * quantity. The chart's output table reads the item under the names getItemId, getItemCode and
 * getItemName.
 */
public class OutputItem implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * None of these fields has a setter, so they stay 0 or null unless deserialization fills them.
     */
    private long gradeId;
    private long outputId;
    private long qualityId;
    private BigDecimal quantity;

    public long getGradeId() {
        return gradeId;
    }

    public long getOutputId() {
        return outputId;
    }

    public long getQualityId() {
        return qualityId;
    }

    /**
     * These three getters are aliases: item id is outputId, item code is gradeId, item name is
     * qualityId, and all three return longs.
     */
    public long getItemId() {
        return outputId;
    }

    public long getItemCode() {
        return gradeId;
    }

    public long getItemName() {
        return qualityId;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }
}
