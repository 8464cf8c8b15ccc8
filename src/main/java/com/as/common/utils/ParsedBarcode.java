package com.as.common.utils;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A scanned barcode split into its parts: prefix, code and serial as printed, the record it
 * points to, and the item, type, style and quantity it stands for.
 */
public class ParsedBarcode implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The record a barcode points to: its id and its record type code. */
    public static class Source implements Serializable {

        private static final long serialVersionUID = 1L;
        private long recordId;
        private int recordType;

        public Source() {
        }

        public Source(long recordId, int recordType) {
            this.recordId = recordId;
            this.recordType = recordType;
        }

        public long getRecordId() {
            return recordId;
        }

        public void setRecordId(long recordId) {
            this.recordId = recordId;
        }

        public int getRecordType() {
            return recordType;
        }

        public void setRecordType(int recordType) {
            this.recordType = recordType;
        }

        /** The record type code. */
        public int getCode() {
            // Returns the int record type. ParsedBarcode.getCode returns the printed code text
            // instead.
            return recordType;
        }
    }

    /**
     * Held as text, so leading zeros stay as printed.
     */
    private String prefix;
    private String code;
    private String serial;
    /**
     * Starts as an empty Source with id 0 and type 0, so getRecord is never null unless
     * setRecord(null) is called.
     */
    private Source record = new Source();
    private long itemId;
    private long typeId;
    private long styleId;
    /**
     * Null until set, while the ids default to 0.
     */
    private BigDecimal quantity;

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public Source getRecord() {
        return record;
    }

    /** The same as {@link #getRecord()}. */
    public Source getType() {
        // Returns the record Source, not typeId. Use getTypeId for the type id.
        return record;
    }

    /**
     * Keeps the given Source itself, so later changes to it show here.
     */
    public void setRecord(Source record) {
        this.record = record;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public long getTypeId() {
        return typeId;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    public long getStyleId() {
        return styleId;
    }

    public void setStyleId(long styleId) {
        this.styleId = styleId;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }
}
