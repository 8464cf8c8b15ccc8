/*
 * Holds one department record of the master data as a Serializable value object, filled through
 * setters or in one step from a department reply by setDepartmentFields. Several getters share a
 * field, so different callers can read the same value under different names. Fields that have no
 * setter here keep their Java defaults (0, null) unless other code sets them.
 */
package com.as.common;

import com.as.common.messages.DeptGroupMessage;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashMap;

/**
 * A department (batch group) of the master data: id, name, manager, contact data and counters.
 */
public class BatchRecord implements Serializable {

    /**
     * Fixed at 1 so Java serialization does not derive the id from the class's shape, which would
     * change whenever a member is added or removed.
     */
    private static final long serialVersionUID = 1L;

    private String alias;
    private String batchName;
    private String code;
    private long companyId;
    private String contactNo;
    private String createdBy;
    private long departmentId;
    private String description;
    private String email;
    /**
     * Starts as an empty map and has no setter, so a record built here always has a non-null map.
     */
    private HashMap extra = new HashMap();
    private int firstCount;
    private BigDecimal firstNumber;
    private BigDecimal fourthNumber;
    /**
     * Read by both getId and getBatchId.
     */
    private long id;
    private int level;
    private long linkedItemId;
    private String managerName;
    private String modifiedBy;
    /**
     * The one name field behind getName, getDepartmentName and getDisplayName.
     */
    private String name;
    private long parentId;
    private String remarks;
    private int secondCount;
    private BigDecimal secondNumber;
    private String shortName;
    private int status;
    private BigDecimal thirdNumber;
    private long wholeNumber;

    public void setAlias(String alias) {
        this.alias = alias;
    }

    /**
     * Returns the same value as getId.
     */
    public long getBatchId() {
        return id;
    }

    public String getBatchName() {
        return batchName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    /**
     * Returns the same value as getContactNo.
     */
    public String getContact() {
        return contactNo;
    }

    public String getContactNo() {
        return contactNo;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public long getDepartmentId() {
        return departmentId;
    }

    public String getDepartmentName() {
        return name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Hands out the record's own map rather than a copy, so entries a caller adds or removes stay
     * in this record.
     */
    public HashMap getExtra() {
        return extra;
    }

    public int getFirstCount() {
        return firstCount;
    }

    public BigDecimal getFirstNumber() {
        return firstNumber;
    }

    public BigDecimal getFourthNumber() {
        return fourthNumber;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getLinkedItemId() {
        return linkedItemId;
    }

    public String getManagerName() {
        return managerName;
    }

    public void setModifiedBy(String modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getSecondCount() {
        return secondCount;
    }

    public BigDecimal getSecondNumber() {
        return secondNumber;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public BigDecimal getThirdNumber() {
        return thirdNumber;
    }

    public long getWholeNumber() {
        return wholeNumber;
    }

    /** Takes the fields of the department dialog (manager, contact, numbers, counts) from a department reply. */
    public void setDepartmentFields(DeptGroupMessage department) {
        // Copies only these ten fields; id, name, code and the other fields keep their values. A
        // null department throws NullPointerException here before any field is changed.
        managerName = department.getManagerName();
        contactNo = department.getContactNo();
        email = department.getEmail();
        firstNumber = department.getFirstNumber();
        secondNumber = department.getSecondNumber();
        thirdNumber = department.getThirdNumber();
        fourthNumber = department.getFourthNumber();
        wholeNumber = department.getWholeNumber();
        firstCount = department.getFirstCount();
        secondCount = department.getSecondCount();
    }
}
