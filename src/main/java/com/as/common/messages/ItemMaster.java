package com.as.common.messages;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Vector;

/**
 * Item master as cached by the client: name, unit, stock and levels.
 */
public class ItemMaster implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * ClosingStock and stock are separate values with separate setters, so setting one leaves the
     * other unchanged.
     */
    private BigDecimal closingStock;
    private long companyId;
    private long id;
    private String name;
    /**
     * There is no setter, so this is filled only from deserialization.
     */
    private Vector lines;
    private BigDecimal maxLevel;
    private BigDecimal stock;
    /** The type and style pairs the item comes in; none listed: an empty list. */
    private Vector typeStyles = new Vector();
    private long unitId;
    private String unitName;
    private long categoryId;
    private String description;
    private boolean restricted;

    public BigDecimal getClosingStock() {
        return closingStock;
    }

    public long getCompanyId() {
        return companyId;
    }

    public long getId() {
        return id;
    }

    public long getItemId() {
        // This is an alias of getId.
        return id;
    }

    public String getItemName() {
        // This is an alias of getName.
        return name;
    }

    public String getName() {
        return name;
    }

    /** Same as {@link #getUnitId()}: the key of the item's unit in the item stock table. */
    public long getItemStockId() {
        return unitId;
    }

    public Vector getLines() {
        return lines;
    }

    public BigDecimal getMaxLevel() {
        return maxLevel;
    }

    public BigDecimal getStock() {
        return stock;
    }

    public BigDecimal getStockQty() {
        // This is an alias of getStock, not of getClosingStock.
        return stock;
    }

    /** Same as {@link #getUnitId()}. */
    public long getStockId() {
        return unitId;
    }

    public Vector getTypeStyles() {
        return typeStyles;
    }

    public long getUnitId() {
        return unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public String getDescription() {
        return description;
    }

    public void setClosingStock(BigDecimal closingStock) {
        this.closingStock = closingStock;
    }

    public void setStock(BigDecimal stock) {
        this.stock = stock;
    }

    /** True where the item master keeps the item out of production use. */
    public boolean isRestricted() {
        return restricted;
    }
}
