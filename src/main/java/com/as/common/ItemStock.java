package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Stock and unit settings of one item: unit name, decimal places (also read as its precision,
 * scale or quantity) and stock quantity.
 */
public class ItemStock implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * getDecimalPlaces, getDecimals, getPrecision, getQuantity and getScale all return this one
     * field.
     */
    private int decimalPlaces;
    private BigDecimal stockQuantity;
    private String unitName;

    public int getDecimalPlaces() {
        return decimalPlaces;
    }

    public int getDecimals() {
        return decimalPlaces;
    }

    public int getPrecision() {
        return decimalPlaces;
    }

    public int getQuantity() {
        // This is the decimal places, not a stock amount; the stock is in getStockQuantity.
        return decimalPlaces;
    }

    public int getScale() {
        return decimalPlaces;
    }

    public BigDecimal getStockQuantity() {
        return stockQuantity;
    }

    public String getName() {
        // getName, getUnit and getUnitName all return the unit name.
        return unitName;
    }

    public String getUnit() {
        return unitName;
    }

    public String getUnitName() {
        return unitName;
    }
}
