/*
 * Carries a job or quality check master to the server and back. It holds the id, name, department,
 * type, rates and production figures. It also holds vectors of details, items, quality checks,
 * lines and input-output relations, plus a status and a failure message for the answer. Most
 * values sit behind several accessors that share one field: the id has five getters and two
 * setters, the name three of each, and the details vector five getters. Max rate and max rate
 * quantity each have two getter and setter pairs. Writing through any alias changes what every
 * other alias of that field returns.
 */
package com.as.common.messages;

import com.as.common.ResponseMessage;
import java.math.BigDecimal;
import java.util.Vector;

/**
 * Job or quality check master, sent to create or change a job.
 */
public class JobCreatedMessage extends ResponseMessage {

    private static final long serialVersionUID = 1L;

    /**
     * Read by getCheckId, getId, getJobId, getKey and getRequestId, and written by setCheckId and
     * setJobId. A check id and a job id therefore cannot differ within one message.
     */
    private long id;
    /**
     * setCheckName, setJobName and setName all write this field, and the last call wins; the three
     * name getters read it back.
     */
    private String name;
    /**
     * Read by getDateTrack and isDateTracked, and written by setDateChecked. It defaults to false.
     */
    private boolean dateTracked;
    private long departmentId;
    private String departmentName;
    /**
     * Shared by getDetails, getDetailRecords and the three output getters. setDetails stores the
     * vector as passed, and it is null until set.
     */
    private Vector details;
    /**
     * Read by getErrorCode and getStatus and written only by setStatus; it stays 0 until a status
     * is set.
     */
    private int status;
    /**
     * Null until setFailMessage runs, so a null value here means no failure text was given.
     */
    private String failMessage;
    private String itemName;
    private Vector items;
    private String jobCardNumber;
    private long jobDetailId;
    /**
     * No setter fills jobQty in this class. setQuantity writes the separate quantity field
     * instead, so getJobQty does not return a value passed to setQuantity.
     */
    private BigDecimal jobQty;
    private BigDecimal jobRate;
    /**
     * Read by getJobKind, getJobType and getType, and written by setJobType and setType.
     */
    private String type;
    /**
     * getMaxJobRate and getMaxRate read this field, and setMaxJobRate and setMaxRate write it.
     * Calling setMaxRate(10) makes getMaxJobRate return 10.
     */
    private BigDecimal maxJobRate;
    /**
     * getMaxRateQty and getMaxUnits are the same value, and either setter replaces it for both.
     */
    private BigDecimal maxRateQty;
    private String msg_key;
    /**
     * A whole number of hours, unlike the BigDecimal hours field, which setHours fills and no
     * getter here reads.
     */
    private long productionHours;
    private BigDecimal productionRate;
    private BigDecimal productionTime;
    private BigDecimal productionUnits;
    private Vector qualityChecks;
    private long sis_id;
    private long voucherId;
    private boolean modifyRequest;
    private BigDecimal hours;
    private Vector inputOutputRelations;
    private Vector lines;
    private BigDecimal quantity;
    /**
     * Separate from jobRate and productionRate. setRate writes only this field, and no getter here
     * returns it.
     */
    private BigDecimal rate;
    /**
     * Like partyId, itemId, itemType, itemName, labelText, jobCardNumber and jobDetailId, this
     * field has a getter but no setter here. It holds 0 or null on an instance made with new.
     */
    private long jobItemId;
    private long partyId;
    private long itemId;
    private String itemType;
    private String labelText;

    public long getCheckId() {
        return id;
    }

    public long getId() {
        return id;
    }

    public long getJobId() {
        return id;
    }

    public void setCheckId(long id) {
        this.id = id;
    }

    public void setJobId(long id) {
        this.id = id;
    }

    public String getCheckName() {
        return name;
    }

    public String getJobName() {
        return name;
    }

    public String getName() {
        return name;
    }

    public void setCheckName(String name) {
        this.name = name;
    }

    public void setJobName(String name) {
        this.name = name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContact() {
        return type;
    }

    public void setContact(String contact) {
        this.type = contact;
    }

    public boolean getDateTrack() {
        return dateTracked;
    }

    public boolean isDateTracked() {
        return dateTracked;
    }

    public void setDateChecked(boolean dateTracked) {
        this.dateTracked = dateTracked;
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

    public Vector getDetailRecords() {
        return details;
    }

    public Vector getDetails() {
        return details;
    }

    public void setDetails(Vector details) {
        this.details = details;
    }

    public int getErrorCode() {
        return status;
    }

    public int getStatus() {
        return status;
    }

    public String getFailMessage() {
        return failMessage;
    }

    /** The job's department, whose workers and machines do the job (the same value as getDepartmentId). */
    public long getGroupId() {
        return departmentId;
    }

    public String getItemName() {
        return itemName;
    }

    public Vector getItems() {
        return items;
    }

    /** The job's output lines: the same vector as getDetails. */
    public Vector getOutItems() {
        return details;
    }

    public Vector getOutputItems() {
        return details;
    }

    public Vector getOutputs() {
        return details;
    }

    /**
     * Keeps the caller's vector, not a copy, so getItems returns that same instance.
     */
    public void setItems(Vector items) {
        this.items = items;
    }

    public String getJobCardNumber() {
        return jobCardNumber;
    }

    public long getJobDetailId() {
        return jobDetailId;
    }

    public BigDecimal getJobQty() {
        return jobQty;
    }

    public BigDecimal getJobRate() {
        return jobRate;
    }

    public void setJobRate(BigDecimal jobRate) {
        this.jobRate = jobRate;
    }

    public String getJobKind() {
        return type;
    }

    public String getJobType() {
        return type;
    }

    public String getType() {
        return type;
    }

    public void setJobType(String type) {
        this.type = type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /** The job's id, as the windows look its workers and machines up by (the same value as getId). */
    public long getKey() {
        return id;
    }

    public BigDecimal getMaxJobRate() {
        return maxJobRate;
    }

    public void setMaxJobRate(BigDecimal maxJobRate) {
        this.maxJobRate = maxJobRate;
    }

    public BigDecimal getMaxRate() {
        return maxJobRate;
    }

    public void setMaxRate(BigDecimal maxRate) {
        this.maxJobRate = maxRate;
    }

    public BigDecimal getMaxRateQty() {
        return maxRateQty;
    }

    public void setMaxRateQty(BigDecimal maxRateQty) {
        this.maxRateQty = maxRateQty;
    }

    public BigDecimal getMaxUnits() {
        return maxRateQty;
    }

    public void setMaxUnits(BigDecimal maxUnits) {
        this.maxRateQty = maxUnits;
    }

    public String getMsg_key() {
        return msg_key;
    }

    public void setMsg_key(String msg_key) {
        this.msg_key = msg_key;
    }

    public long getProductionHours() {
        return productionHours;
    }

    public void setProductionHours(long productionHours) {
        this.productionHours = productionHours;
    }

    public BigDecimal getProductionRate() {
        return productionRate;
    }

    public void setProductionRate(BigDecimal productionRate) {
        this.productionRate = productionRate;
    }

    public BigDecimal getProductionTime() {
        return productionTime;
    }

    public void setProductionTime(BigDecimal productionTime) {
        this.productionTime = productionTime;
    }

    public BigDecimal getProductionUnits() {
        return productionUnits;
    }

    public void setProductionUnits(BigDecimal productionUnits) {
        this.productionUnits = productionUnits;
    }

    public Vector getQualityChecks() {
        return qualityChecks;
    }

    public void setQualityChecks(Vector qualityChecks) {
        this.qualityChecks = qualityChecks;
    }

    /** The job, as the process lines name it by their request id (the same value as getId). */
    public long getRequestId() {
        return id;
    }

    public long getSis_id() {
        return sis_id;
    }

    public void setSis_id(long sis_id) {
        this.sis_id = sis_id;
    }

    public long getVoucherId() {
        return voucherId;
    }

    public void setVoucherId(long voucherId) {
        this.voucherId = voucherId;
    }

    public boolean isModifyRequest() {
        return modifyRequest;
    }

    public void setModifyRequest(boolean modifyRequest) {
        this.modifyRequest = modifyRequest;
    }

    public boolean isPrintRequest() {
        return dateTracked;
    }

    public void setPrintRequest(boolean printRequest) {
        this.dateTracked = printRequest;
    }

    public void setHours(BigDecimal hours) {
        this.hours = hours;
    }

    /**
     * Stored as given; getInputOutputRelations returns the same vector, which is null until this
     * setter runs.
     */
    public void setInputOutputRelations(Vector inputOutputRelations) {
        this.inputOutputRelations = inputOutputRelations;
    }

    public Vector getLines() {
        return lines;
    }

    /**
     * setLines stores the vector as passed, so edits made by the caller show through getLines.
     */
    public void setLines(Vector lines) {
        this.lines = lines;
    }

    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }

    public void setRate(BigDecimal rate) {
        this.rate = rate;
    }

    public long getJobItemId() {
        return jobItemId;
    }

    public long getPartyId() {
        return partyId;
    }

    public long getItemId() {
        return itemId;
    }

    public String getItemType() {
        return itemType;
    }

    public String getLabelText() {
        return labelText;
    }

    public void setFailMessage(String failMessage) {
        this.failMessage = failMessage;
    }

    public Vector getInputOutputRelations() {
        return inputOutputRelations;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
