/*
 * Carries one worker record with personal, department, group, ledger, wage and balance fields,
 * plus a details vector and a reply response_id. Several fields have more than one accessor over
 * the same storage: id through getId, getWorkerId, setId and setJobWorkerId; contactNumber through
 * getContact, getContactNumber and getPhone; name through getName and getWorkerName; fixedWages
 * through getFixedWages and getWages; amount through getAmount and getIssuedMaterial; accountId
 * through getAccount and getAccountId; details through getDetails, getWorkerData, setJobItems and
 * setValues. Setting a value through one alias changes what every other alias of that field
 * returns.
 */
package com.as.common.messages;

import com.as.common.Message;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Vector;

/**
 * Worker (job worker) master, sent to create, change or query a worker.
 */
public class CostRecord extends Message {

    /**
     * Fixed serialization id; changing it breaks deserialization of records written with the old
     * value.
     */
    private static final long serialVersionUID = 1L;

    private long accountId;
    private String address;
    /**
     * BigDecimal that stays null until setAmount is called, and getIssuedMaterial reads this same
     * field.
     */
    private BigDecimal amount;
    private String city;
    private String code;
    private String contactNumber;
    private long departmentId;
    private String departmentName;
    /**
     * Raw Vector kept by reference; the setters do not copy it and readers must cast its elements.
     */
    private Vector details;
    private String email;
    /**
     * java.util.Date is mutable and setEntryDate stores the caller's object, so later changes to
     * that Date show up here.
     */
    private Date entryDate;
    private String fatherName;
    private BigDecimal fixedWages;
    private long groupId;
    private long id;
    private long ledgerId;
    private long linkId;
    private String motherName;
    private String msg_key;
    private String name;
    private String oldName;
    /**
     * Zero by default.
     */
    private int quantity;
    private int response_id;
    private long workerGroupId;
    private String workerType;
    private long workingHours;
    private String workingStatus;
    /**
     * False by default; read through isModification, whose name differs from setModified.
     */
    private boolean modified;
    /**
     * Balances are BigDecimal and default to null, not zero, so code adding them must guard
     * against a missing value.
     */
    private BigDecimal creditBalance;
    private BigDecimal debitBalance;
    private String desc;
    private String groupName;
    private BigDecimal openingBalance;

    /**
     * Alias of getAccountId over the same accountId field.
     */
    public long getAccount() {
        return accountId;
    }

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    /**
     * Returns the same amount field as getAmount, so a value passed to setAmount appears here as
     * well.
     */
    public BigDecimal getIssuedMaterial() {
        return amount;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCode() {
        return code;
    }

    /**
     * getContact, getContactNumber and getPhone all return contactNumber.
     */
    public String getContact() {
        return contactNumber;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getPhone() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(long departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public Vector getDetails() {
        return details;
    }

    /**
     * Same vector as getDetails.
     */
    public Vector getWorkerData() {
        return details;
    }

    /**
     * setJobItems and setValues both replace details; the last call wins, and the vector is kept
     * by reference.
     */
    public void setJobItems(Vector details) {
        this.details = details;
    }

    public void setValues(Vector details) {
        this.details = details;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Date getEntryDate() {
        return entryDate;
    }

    public String getFatherName() {
        return fatherName;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public BigDecimal getFixedWages() {
        return fixedWages;
    }

    /**
     * Same value as getFixedWages.
     */
    public BigDecimal getWages() {
        return fixedWages;
    }

    public void setFixedWages(BigDecimal fixedWages) {
        this.fixedWages = fixedWages;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public long getId() {
        return id;
    }

    /**
     * Same id as getId.
     */
    public long getWorkerId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Writes the same id as setId, so the later of the two calls decides the worker id.
     */
    public void setJobWorkerId(long id) {
        this.id = id;
    }

    public long getLedgerId() {
        return ledgerId;
    }

    public void setLedgerId(long ledgerId) {
        this.ledgerId = ledgerId;
    }

    public long getLinkId() {
        return linkId;
    }

    public String getMotherName() {
        return motherName;
    }

    public void setMotherName(String motherName) {
        this.motherName = motherName;
    }

    public String getMsg_key() {
        return msg_key;
    }

    public void setMsg_key(String msg_key) {
        this.msg_key = msg_key;
    }

    public String getName() {
        return name;
    }

    /**
     * Same field as getName.
     */
    public String getWorkerName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOldName() {
        return oldName;
    }

    public void setOldName(String oldName) {
        this.oldName = oldName;
    }

    public int getQuantity() {
        return quantity;
    }

    /**
     * Zero until setResponse_id is called.
     */
    public int getResponse_id() {
        return response_id;
    }

    public long getWorkerGroupId() {
        return workerGroupId;
    }

    public String getWorkerType() {
        return workerType;
    }

    public long getWorkingHours() {
        return workingHours;
    }

    public void setWorkingHours(long workingHours) {
        this.workingHours = workingHours;
    }

    public String getWorkingStatus() {
        return workingStatus;
    }

    public void setWorkingStatus(String workingStatus) {
        this.workingStatus = workingStatus;
    }

    /**
     * Returns the flag written by setModified.
     */
    public boolean isModification() {
        return modified;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    public void setCreditBalance(BigDecimal creditBalance) {
        this.creditBalance = creditBalance;
    }

    public void setDebitBalance(BigDecimal debitBalance) {
        this.debitBalance = debitBalance;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public BigDecimal getOpeningBalance() {
        return openingBalance;
    }

    public BigDecimal getCreditBalance() {
        return creditBalance;
    }

    public BigDecimal getDebitBalance() {
        return debitBalance;
    }

    public void setWorkerType(String workerType) {
        this.workerType = workerType;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEntryDate(Date entryDate) {
        this.entryDate = entryDate;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setResponse_id(int response_id) {
        this.response_id = response_id;
    }
}
