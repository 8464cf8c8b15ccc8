/*
 * Carries one scanned barcode of a check memo as type, style and shade ids plus a serial number,
 * with the entry and memo it belongs to; entryId and memoId have setters only.
 */
package com.as.common.messages;

import java.io.Serializable;

/**
 * Scanned barcode of a check memo: type, style, shade and serial number.
 */
public class BarcodeCheckEntry implements Serializable {

    private static final long serialVersionUID = 1L;

    private long typeId;
    private long styleId;
    private long shadeId;
    private long serialNo;
    private long entryId;
    private long memoId;

    /**
     * Returns typeId; getSecondLevelId and getThirdLevelId likewise return styleId and shadeId, so
     * setTypeId(3) makes getFirstLevelId() return 3.
     */
    public long getFirstLevelId() {
        return typeId;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    public long getSecondLevelId() {
        return styleId;
    }

    public void setStyleId(long styleId) {
        this.styleId = styleId;
    }

    public long getThirdLevelId() {
        return shadeId;
    }

    public void setShadeId(long shadeId) {
        this.shadeId = shadeId;
    }

    /**
     * Returns serialNo as set by setSerialNo.
     */
    public long getTrackNo() {
        return serialNo;
    }

    public void setSerialNo(long serialNo) {
        this.serialNo = serialNo;
    }

    public void setEntryId(long entryId) {
        this.entryId = entryId;
    }

    public void setMemoId(long memoId) {
        this.memoId = memoId;
    }
}
