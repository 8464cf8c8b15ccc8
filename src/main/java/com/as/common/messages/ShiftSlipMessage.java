/*
 * Carries one shift slip as a mutable message. The sender sets the lot, batch, source and target
 * departments, party, location, job worker, reference, serial number, slip type and date, along
 * with the item vector. Only the date, items and job worker id have getters here; the other values
 * have setters only and reach the receiver inside the serialized object.
 */
package com.as.common.messages;

import com.as.common.Message;
import java.util.Date;
import java.util.Vector;

/**
 * Shift slip: moves the items of a lot batch to another department.
 */
public class ShiftSlipMessage extends Message {

    private static final long serialVersionUID = 1L;

    /**
     * Batch and serial numbers are ints and the other ids longs; an unset one reads as 0.
     */
    private int batchNumber;
    /**
     * Stored by reference, so changing the Date object after setDate also changes the slip's date.
     */
    private Date date;
    private long departmentId;
    private long fromDepartmentId;
    private Vector items;
    private long jobWorkerId;
    private long locationId;
    private long lotId;
    private long lotNumber;
    private long partyId;
    private String referenceNo;
    private int serialNo;
    private String slipType;

    public void setBatchNumber(int batchNumber) {
        this.batchNumber = batchNumber;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setDepartmentId(long departmentId) {
        this.departmentId = departmentId;
    }

    public void setFromDepartmentId(long fromDepartmentId) {
        this.fromDepartmentId = fromDepartmentId;
    }

    public void setItems(Vector items) {
        this.items = items;
    }

    public void setJobWorkerId(long jobWorkerId) {
        this.jobWorkerId = jobWorkerId;
    }

    public void setLocationId(long locationId) {
        this.locationId = locationId;
    }

    public void setLotId(long lotId) {
        this.lotId = lotId;
    }

    public void setLotNumber(long lotNumber) {
        this.lotNumber = lotNumber;
    }

    public void setPartyId(long partyId) {
        this.partyId = partyId;
    }

    public void setReferenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
    }

    public void setSerialNo(int serialNo) {
        this.serialNo = serialNo;
    }

    public void setSlipType(String slipType) {
        this.slipType = slipType;
    }

    public Date getDate() {
        return date;
    }

    public Vector getItems() {
        return items;
    }

    public long getJobWorkerId() {
        return jobWorkerId;
    }
}
