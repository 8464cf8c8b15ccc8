/*
 * Holds one barcode setting (id, name, barcode type, print mode and pack size) with getters only,
 * so a new instance reads 0 and null.
 */
package com.as.common.messages;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Barcode setting: barcode type, print mode and pack size.
 */
public class BarcodeRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    private int barcodeType;
    private int id;
    private String name;
    private BigDecimal packSize;
    private int printMode;

    public int getBarcodeType() {
        return barcodeType;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Alias of getName: both return the name field.
     */
    public String getBarcode() {
        return name;
    }

    public BigDecimal getPackSize() {
        return packSize;
    }

    public int getPrintMode() {
        return printMode;
    }
}
