/*
 * Carries one machine's record between client and server: its identity, department, service
 * contact and working hours, plus the job, style and machine number used in job views. Several
 * getters read the same field under different names, so a value written through one setter shows
 * up under each of its aliases. Some fields have getters here but no setter.
 */
package com.as.common.messages;

import com.as.common.Message;
import java.math.BigDecimal;
import java.util.Vector;

/**
 * Machine master: name, department, location and service contact.
 */
public class MachineRecord extends Message {

    /**
     * Java serialization compares this value when reading a stream, and rejects a stream written
     * with a different value.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Nothing in this class assigns code, jobName, jobId, machineNo, styleId or modifyRequest, so
     * they hold null, 0 or false unless they are set while the object is deserialized.
     */
    private String code;
    private long departmentId;
    /**
     * Both setDetails and setJobItems write details, so whichever runs last wins.
     */
    private Vector details;
    /**
     * getMessageType, getErrorCode and getResponseCode all return messageType, so after
     * setMessageType(3) each of the three returns 3.
     */
    private int messageType;
    /**
     * getId and getMachineId both return id, and getName and getMachineName both return name.
     */
    private long id;
    private String name;
    private boolean modifyRequest;
    private String address;
    private String amcWith;
    private String contactNumber;
    private String contactPerson;
    private String departmentName;
    /**
     * dueAfter stays null until setDueAfter runs, unlike the primitive fields, which default to 0.
     */
    private BigDecimal dueAfter;
    private String email;
    private String location;
    /**
     * These longs are stored as given, with no range check, so a negative value is kept.
     */
    private long maxWorkingHours;
    private long timeConsumed;
    private String jobName;
    private long jobId;
    private String machineNo;
    private long styleId;

    public String getCode() {
        return code;
    }

    public long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(long departmentId) {
        this.departmentId = departmentId;
    }

    public Vector getDetails() {
        return details;
    }

    /**
     * The caller's vector is stored itself, not a copy, so later changes to it show through
     * getDetails.
     */
    public void setDetails(Vector details) {
        this.details = details;
    }

    public int getErrorCode() {
        return messageType;
    }

    public int getMessageType() {
        return messageType;
    }

    public int getResponseCode() {
        return messageType;
    }

    public long getId() {
        return id;
    }

    public long getMachineId() {
        return id;
    }

    public String getMachineName() {
        return name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isModifyRequest() {
        return modifyRequest;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAmcWith(String amcWith) {
        this.amcWith = amcWith;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setDueAfter(BigDecimal dueAfter) {
        this.dueAfter = dueAfter;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * This is a second setter for details; it replaces whatever setDetails stored.
     */
    public void setJobItems(Vector details) {
        this.details = details;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMaxWorkingHours(long maxWorkingHours) {
        this.maxWorkingHours = maxWorkingHours;
    }

    public void setTimeConsumed(long timeConsumed) {
        this.timeConsumed = timeConsumed;
    }

    /** The machine's department, as the windows group machines by a job's department. */
    public long getGroupId() {
        return departmentId;
    }

    public String getJobName() {
        return jobName;
    }

    public long getJobId() {
        return jobId;
    }

    public String getMachineNo() {
        return machineNo;
    }

    public long getStyleId() {
        return styleId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }
}
