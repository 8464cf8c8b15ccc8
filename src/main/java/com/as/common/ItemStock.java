package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Stock and unit settings of one item: unit name, decimal places and quantity.
 */
public class ItemStock implements Serializable {

    private static final long serialVersionUID = 1L;

    private int decimalPlaces;
    private int decimals;
    private int quantity;
    private int scale;
    private BigDecimal stockQuantity;
    private String unit;
    private String unitName;

    public int getDecimalPlaces() {
        return decimalPlaces;
    }

    public int getDecimals() {
        return decimals;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getScale() {
        return scale;
    }

    public BigDecimal getStockQuantity() {
        return stockQuantity;
    }

    public String getUnit() {
        return unit;
    }

    public String getUnitName() {
        return unitName;
    }
}
