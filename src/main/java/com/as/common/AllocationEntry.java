package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One allocated amount, keyed by the record it is allocated to.
 */
public class AllocationEntry implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * There are no setters here, so on a new entry amount is null and key is 0.
     */
    private BigDecimal amount;
    private long key;

    public BigDecimal getAmount() {
        return amount;
    }

    public long getKey() {
        return key;
    }
}
