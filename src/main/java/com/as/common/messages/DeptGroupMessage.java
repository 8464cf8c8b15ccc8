/*
 * Carries a department with identity fields (id, code, name, alias, short name, parent ids, level,
 * company), contact details, audit names, remarks, an operation string, four BigDecimal numbers,
 * two counts and a whole number. messageType is read through both getMessageType and getStatus,
 * and setRequestCode is the only setter for parentTypeId.
 */
package com.as.common.messages;

import com.as.common.Message;
import java.math.BigDecimal;

/**
 * Creates or changes a department; returned with the saved fields.
 */
public class DeptGroupMessage extends Message {

    /**
     * Fixed serialization id; changing it breaks deserialization of messages written with the old
     * value.
     */
    private static final long serialVersionUID = 1L;

    private String alias;
    private String code;
    /**
     * Boxed Long, unlike the other ids, so it can be null; unboxing a null into a long throws
     * NullPointerException.
     */
    private Long companyId;
    private String createdBy;
    private String description;
    private long id;
    /**
     * Zero by default.
     */
    private int level;
    /**
     * One int serves both as message type and as status.
     */
    private int messageType;
    private String modifiedBy;
    private String name;
    private long parentId;
    private long parentTypeId;
    private String remarks;
    private String shortName;
    private String contactNo;
    private String email;
    private int firstCount;
    /**
     * The four BigDecimal numbers default to null, not zero, until their setters run.
     */
    private BigDecimal firstNumber;
    private BigDecimal fourthNumber;
    private String managerName;
    private String operation;
    private int secondCount;
    private BigDecimal secondNumber;
    private BigDecimal thirdNumber;
    /**
     * A long, so unlike the BigDecimal numbers it defaults to zero and holds no fraction.
     */
    private long wholeNumber;

    public String getAlias() {
        return alias;
    }

    public String getCode() {
        return code;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getDescription() {
        return description;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getLevel() {
        return level;
    }

    public int getMessageType() {
        return messageType;
    }

    /**
     * Returns messageType, the same value as getMessageType.
     */
    public int getStatus() {
        return messageType;
    }

    public String getModifiedBy() {
        return modifiedBy;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getParentId() {
        return parentId;
    }

    public long getParentTypeId() {
        return parentTypeId;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getShortName() {
        return shortName;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstCount(int firstCount) {
        this.firstCount = firstCount;
    }

    public void setFirstNumber(BigDecimal firstNumber) {
        this.firstNumber = firstNumber;
    }

    public void setFourthNumber(BigDecimal fourthNumber) {
        this.fourthNumber = fourthNumber;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    /**
     * Accepts any string; operation is null until set.
     */
    public void setOperation(String operation) {
        this.operation = operation;
    }

    /** The request code is the type id of the explorer node the group belongs under. */
    public void setRequestCode(int requestCode) {
        // The int widens to long with no loss, so a request code of 7 becomes parentTypeId 7.
        this.parentTypeId = requestCode;
    }

    public void setSecondCount(int secondCount) {
        this.secondCount = secondCount;
    }

    public void setSecondNumber(BigDecimal secondNumber) {
        this.secondNumber = secondNumber;
    }

    public void setThirdNumber(BigDecimal thirdNumber) {
        this.thirdNumber = thirdNumber;
    }

    public void setWholeNumber(long wholeNumber) {
        this.wholeNumber = wholeNumber;
    }

    public String getManagerName() {
        return managerName;
    }

    public String getContactNo() {
        return contactNo;
    }

    public String getEmail() {
        return email;
    }

    public BigDecimal getFirstNumber() {
        return firstNumber;
    }

    public BigDecimal getSecondNumber() {
        return secondNumber;
    }

    public BigDecimal getThirdNumber() {
        return thirdNumber;
    }

    public BigDecimal getFourthNumber() {
        return fourthNumber;
    }

    public long getWholeNumber() {
        return wholeNumber;
    }

    public int getFirstCount() {
        return firstCount;
    }

    public int getSecondCount() {
        return secondCount;
    }

    /** "M" when the request changes an existing department. */
    public String getOperation() {
        return operation;
    }

    /**
     * Also changes what getStatus returns.
     */
    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }
}
