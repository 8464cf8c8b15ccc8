/*
 * Holds one composition line: an art number with item, type, style and sis ids, a base name, and
 * BigDecimal percentage and quantity. getKey exposes the art number as the line's key, so two
 * lines with the same art number share a key.
 */
package com.as.common.messages;

import com.as.common.Message;
import java.math.BigDecimal;

/**
 * Line of the composition master: an item, type and style in an art number. It also goes to the
 * composition details window as the line to show.
 */
public class CompositionItem extends Message {

    /**
     * Fixed serialization id; changing it breaks deserialization of instances written with the old
     * value.
     */
    private static final long serialVersionUID = 1L;

    private String artNo;
    private String baseName;
    private long itemId;
    /**
     * BigDecimal keeps the exact decimal value; null until set, so arithmetic on it must handle a
     * missing percentage.
     */
    private BigDecimal percentage;
    /**
     * Also a BigDecimal that stays null until setQuantity is called.
     */
    private BigDecimal quantity;
    private long sisId;
    private long styleId;
    private long typeId;

    public String getArtNo() {
        return artNo;
    }

    /**
     * Returns the same field as getArtNo.
     */
    public String getKey() {
        return artNo;
    }

    public void setArtNo(String artNo) {
        this.artNo = artNo;
    }

    public String getBaseName() {
        return baseName;
    }

    public void setBaseName(String baseName) {
        this.baseName = baseName;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public BigDecimal getPercentage() {
        return percentage;
    }

    public void setPercentage(BigDecimal percentage) {
        this.percentage = percentage;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }

    public long getSisId() {
        return sisId;
    }

    public long getStyleId() {
        return styleId;
    }

    public void setStyleId(long styleId) {
        this.styleId = styleId;
    }

    public long getTypeId() {
        return typeId;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    public void setSisId(long sisId) {
        this.sisId = sisId;
    }
}
