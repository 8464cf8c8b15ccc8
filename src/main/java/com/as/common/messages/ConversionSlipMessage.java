/*
 * Describes one conversion slip: the source side (lot, batch, batch line, department, style and
 * quantity), the target item, type and style, the slip date and challan number, and a keepOriginal
 * flag. A sender fills every field through setters; the challan number, date, source department,
 * target item, type and style, the items vector and the keepOriginal flag can also be read back.
 */
package com.as.common.messages;

import com.as.common.Message;
import java.util.Date;
import java.util.Vector;

/**
 * Conversion slip: converts a quantity of one lot batch into another item, type and style.
 */
public class ConversionSlipMessage extends Message {

    /**
     * Fixed serialization id; changing it breaks deserialization of slips written with the old
     * value.
     */
    private static final long serialVersionUID = 1L;

    private long batchId;
    private String batchName;
    /**
     * An int, unlike the long ids around it, so batch numbers are limited to the int range.
     */
    private int batchNo;
    private String challanNo;
    private long convertItemId;
    /**
     * java.util.Date is mutable and setDate keeps the caller's object, so changing that Date
     * afterwards also changes the slip.
     */
    private Date date;
    private long fromBatchLineId;
    private long fromDepartmentId;
    private long fromLotId;
    /**
     * Whole-number quantity taken from the source; as a long it cannot carry a fraction.
     */
    private long fromQty;
    private long fromStyleId;
    /**
     * Raw Vector; element types are not checked and readers must cast.
     */
    private Vector items;
    /**
     * False by default, so keepOriginal is off unless setKeepOriginal(true) is called.
     */
    private boolean keepOriginal;
    private long lotStyleId;
    private long referenceId;
    private String slipType;
    private long styleId;
    private String styleName;
    private long typeId;

    public void setBatchId(long batchId) {
        this.batchId = batchId;
    }

    public void setBatchName(String batchName) {
        this.batchName = batchName;
    }

    public void setBatchNo(int batchNo) {
        this.batchNo = batchNo;
    }

    public void setChallanNo(String challanNo) {
        this.challanNo = challanNo;
    }

    public void setConvertItemId(long convertItemId) {
        this.convertItemId = convertItemId;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setFromBatchLineId(long fromBatchLineId) {
        this.fromBatchLineId = fromBatchLineId;
    }

    public void setFromDepartmentId(long fromDepartmentId) {
        this.fromDepartmentId = fromDepartmentId;
    }

    public void setFromLotId(long fromLotId) {
        this.fromLotId = fromLotId;
    }

    public void setFromQty(long fromQty) {
        this.fromQty = fromQty;
    }

    public void setFromStyleId(long fromStyleId) {
        this.fromStyleId = fromStyleId;
    }

    public void setItems(Vector items) {
        this.items = items;
    }

    public void setKeepOriginal(boolean keepOriginal) {
        this.keepOriginal = keepOriginal;
    }

    public void setLotStyleId(long lotStyleId) {
        this.lotStyleId = lotStyleId;
    }

    public void setReferenceId(long referenceId) {
        this.referenceId = referenceId;
    }

    public void setSlipType(String slipType) {
        this.slipType = slipType;
    }

    public void setStyleId(long styleId) {
        this.styleId = styleId;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    public String getChallanNo() {
        return challanNo;
    }

    public long getConvertItemId() {
        return convertItemId;
    }

    public Date getDate() {
        return date;
    }

    public long getFromDepartmentId() {
        return fromDepartmentId;
    }

    public Vector getItems() {
        return items;
    }

    public long getStyleId() {
        return styleId;
    }

    public long getTypeId() {
        return typeId;
    }

    public boolean isKeepOriginal() {
        return keepOriginal;
    }
}
