package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Link of an item master line to a lot and job, with its amount.
 */
public class ItemLink implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Read-only here: all fields keep null or 0 unless filled from outside this class.
     */
    private BigDecimal amount;
    private long linkId;
    private long partId;
    private long subId;

    public BigDecimal getAmount() {
        return amount;
    }

    public long getLinkId() {
        return linkId;
    }

    public long getPartId() {
        return partId;
    }

    public long getSubId() {
        return subId;
    }
}
