/*
 * Read-only serializable item of a sale order, with an id and the item name, a label and a suffix
 * kept as separate texts that are not combined here.
 */
package com.as.common;

import java.io.Serializable;

/**
 * One item of a sale order.
 */
public class SaleOrderItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private long id;
    private String itemName;
    private String label;
    private String suffix;

    public long getId() {
        return id;
    }

    public String getItemName() {
        return itemName;
    }

    public String getLabel() {
        return label;
    }

    public String getSuffix() {
        return suffix;
    }
}
