/*
 * Serializable holder of one chosen lot's id; it is read-only and zero when the value was never
 * set.
 */
package com.as.common;

import java.io.Serializable;

/**
 * A lot picked for allocation.
 */
public class LotAllocation implements Serializable {

    private static final long serialVersionUID = 1L;

    private long lotId;

    public long getLotId() {
        return lotId;
    }
}
