package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One stock entry of the in/out detail report.
 */
public class StockEntry implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * No setter: quantity is null unless the serialized object carried a value.
     */
    private BigDecimal quantity;

    public BigDecimal getQuantity() {
        return quantity;
    }
}
