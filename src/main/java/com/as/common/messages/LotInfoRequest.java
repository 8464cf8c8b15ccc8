/*
 * Carries a lot information request: an info type, art and lot numbers, a work order number, a
 * date range, process, status, department and item ids. It also holds Vectors of art numbers, lot
 * numbers, work orders, lot details and lots. Four setters write the info type and two write the
 * work order number. Each list has two getters returning the same Vector.
 */
package com.as.common.messages;

import com.as.common.Message;
import java.util.Date;
import java.util.Vector;

/**
 * Lot information request, returned with the lot details and lists.
 */
public class LotInfoRequest extends Message {

    private static final long serialVersionUID = 1L;

    /**
     * Each of the three lists has two getters returning the same stored reference, such as
     * getArtNos and getArtNumbers, so changes made through one are seen through the other.
     */
    private Vector artNos;
    private Vector lotNos;
    private Vector workOrderNos;
    private String artNo;
    /**
     * fromDate and toDate keep the caller's Date reference, not a copy, and no getter for them is
     * declared here.
     */
    private Date fromDate;
    private long lotNo;
    private long processId;
    /**
     * setReportCode, setReportType, setRequestType and setScreenCode all write this one field, so
     * only the value from the last call survives for getInfoType.
     */
    private String infoType;
    private long statusType;
    private Date toDate;
    /**
     * Set by both setWorkOrder and setWorkOrderNo; it is separate from the workOrderNos list and
     * has no getter here.
     */
    private long workOrderNo;
    private Vector lotDetails;
    private Vector lots;
    private long departmentId;
    private long itemId;

    public Vector getArtNos() {
        return artNos;
    }

    public Vector getArtNumbers() {
        return artNos;
    }

    public Vector getLotNos() {
        return lotNos;
    }

    public Vector getLotNumbers() {
        return lotNos;
    }

    public Vector getWorkOrderNos() {
        return workOrderNos;
    }

    public Vector getWorkOrders() {
        return workOrderNos;
    }

    public void setArtNo(String artNo) {
        this.artNo = artNo;
    }

    public void setFromDate(Date fromDate) {
        this.fromDate = fromDate;
    }

    public void setLotNo(long lotNo) {
        this.lotNo = lotNo;
    }

    public void setProcessId(long processId) {
        this.processId = processId;
    }

    public String getInfoType() {
        return infoType;
    }

    public void setReportCode(String infoType) {
        this.infoType = infoType;
    }

    public void setReportType(String infoType) {
        this.infoType = infoType;
    }

    public void setRequestType(String infoType) {
        this.infoType = infoType;
    }

    public void setScreenCode(String infoType) {
        this.infoType = infoType;
    }

    public void setStatusType(long statusType) {
        this.statusType = statusType;
    }

    public void setToDate(Date toDate) {
        this.toDate = toDate;
    }

    public void setWorkOrder(long workOrderNo) {
        this.workOrderNo = workOrderNo;
    }

    public void setWorkOrderNo(long workOrderNo) {
        this.workOrderNo = workOrderNo;
    }

    public Vector getLotDetails() {
        return lotDetails;
    }

    public void setLotDetails(Vector lotDetails) {
        this.lotDetails = lotDetails;
    }

    public Vector getLots() {
        return lots;
    }

    public void setDepartmentId(long departmentId) {
        this.departmentId = departmentId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public long getDepartmentId() {
        return departmentId;
    }

    public long getItemId() {
        return itemId;
    }

    public void setArtNos(Vector artNos) {
        this.artNos = artNos;
    }

    public void setLotNos(Vector lotNos) {
        this.lotNos = lotNos;
    }

    public void setLots(Vector lots) {
        this.lots = lots;
    }

    public void setWorkOrderNos(Vector workOrderNos) {
        this.workOrderNos = workOrderNos;
    }
}
