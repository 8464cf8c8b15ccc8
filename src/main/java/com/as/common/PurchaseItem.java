package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One purchase item read for an issue.
 */
public class PurchaseItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String artNo;
    private long itemId;
    private BigDecimal rate;
    private long rows;
    private long styleId;
    private long typeId;

    public String getArtNo() {
        return artNo;
    }

    public long getItemId() {
        return itemId;
    }

    public BigDecimal getRate() {
        return rate;
    }

    public long getRows() {
        return rows;
    }

    public long getStyleId() {
        return styleId;
    }

    public long getTypeId() {
        return typeId;
    }
}
