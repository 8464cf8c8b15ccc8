package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One output row of a production entry.
 */
public class ProductionOutput implements Serializable {

    private static final long serialVersionUID = 1L;

    private String itemCode;
    private long itemId;
    private String itemName;
    private BigDecimal quantity;

    public String getItemCode() {
        return itemCode;
    }

    public long getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }
}
