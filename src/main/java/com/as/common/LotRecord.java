/*
 * Serializable lot row shared by the pending mandatory items report and the lot pick lists. It
 * carries the lot's identity, item and style, its quantities, the mandatory items text, a failure
 * message and a map of extra amounts keyed by name. Its text form is the lot number alone, which
 * is what a pick list shows and matches against.
 */
package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Hashtable;

/**
 * One lot of the pending mandatory items report and the lot pick lists.
 */
public class LotRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    private String artNo;
    private String batchName;
    /**
     * The setter stores the given map itself, not a copy, so later changes the caller makes to
     * that map show here too; Hashtable rejects null keys and values, so a missing amount cannot
     * be stored as null.
     */
    private Hashtable<String, BigDecimal> extra;
    /**
     * Null unless a caller stores a message through setFailMessage; the class only keeps the text.
     */
    private String failMessage;
    private long id;
    private long itemId;
    private String lotClient;
    private String lotName;
    private long lotNumber;
    private BigDecimal lotQty;
    private String mandatoryItems;
    private BigDecimal maxQuantity;
    private BigDecimal quantity;
    private long recordId;
    private long styleId;
    private String styleName;

    public String getArtNo() {
        return artNo;
    }

    public String getBatchName() {
        return batchName;
    }

    public Hashtable<String, BigDecimal> getExtra() {
        return extra;
    }

    public void setExtra(Hashtable<String, BigDecimal> extra) {
        this.extra = extra;
    }

    public String getFailMessage() {
        return failMessage;
    }

    public void setFailMessage(String failMessage) {
        this.failMessage = failMessage;
    }

    public long getId() {
        return id;
    }

    public long getItemId() {
        return itemId;
    }

    public String getLotClient() {
        return lotClient;
    }

    public String getLotName() {
        return lotName;
    }

    /**
     * An alias of getLotNumber, since both return lotNumber, so a change to the field must keep
     * both accessors in step.
     */
    public long getLotNo() {
        return lotNumber;
    }

    public long getLotNumber() {
        return lotNumber;
    }

    public BigDecimal getLotQty() {
        return lotQty;
    }

    public String getMandatoryItems() {
        return mandatoryItems;
    }

    public void setMaxQuantity(BigDecimal maxQuantity) {
        this.maxQuantity = maxQuantity;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public long getRecordId() {
        return recordId;
    }

    public long getStyleId() {
        return styleId;
    }

    public String getStyleName() {
        return styleName;
    }

    public void setArtNo(String artNo) {
        this.artNo = artNo;
    }

    public void setBatchName(String batchName) {
        this.batchName = batchName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setLotName(String lotName) {
        this.lotName = lotName;
    }

    public void setLotNumber(long lotNumber) {
        this.lotNumber = lotNumber;
    }

    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public void setStyleId(long styleId) {
        this.styleId = styleId;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    /** The lot number, as the lot pick lists show it (and as a form selects it by text). */
    @Override
    public String toString() {
        // String.valueOf on the long gives its plain decimal digits, so lotNumber 1042 shows as
        // "1042" and an unset lot shows as "0".
        return String.valueOf(lotNumber);
    }
}
