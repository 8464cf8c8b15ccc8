/*
 * Holds one lot, job, batch or order reference as a plain serializable value. Fields are filled
 * through setters or the two-argument constructor and read back through getters, with no checks
 * and no derived state except in toString. Unset long and int fields read as 0, and unset String,
 * BigDecimal and Date fields read as null, so callers must treat an id of 0 as "not set". Some
 * fields are readable under two getter names that return the same field. toString picks the text a
 * list shows from jobName, then lotCode, then lotNumber.
 */
package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Reference to a lot at a job, batch or order, as offered in the lot pick lists of the slips.
 */
public class BatchReference implements Serializable {

    /**
     * Java serialization checks this number when an instance is read back. Changing it makes
     * instances serialized earlier fail to load with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private long adjustFrom;
    private String artNo;
    private BigDecimal availableQty;
    /**
     * Within this class only the two-argument constructor assigns this. batchRef is a separate
     * field, and setting one never changes the other.
     */
    private long batchId;
    /** The batch number of a lot entry (batchId is its batch line). */
    private long batchRef;
    private long currentProcessId;
    private String description;
    private long designId;
    private long id;
    private long itemId;
    private String itemName;
    private long itemRef;
    /**
     * Read by both getJobId and getReferenceId, so setJobId or the constructor changes what both
     * return.
     */
    private long jobId;
    /**
     * When non-null, this makes toString show the job name instead of any lot code or number.
     */
    private String jobName;
    private long jobRef;
    private long locationId;
    /**
     * toString prefers this over lotNumber when jobName is null.
     */
    private String lotCode;
    private Date lotDate;
    private long lotId;
    private String lotName;
    /**
     * Last fallback in toString. While it is unset it prints as "0".
     */
    private long lotNumber;
    private long machineId;
    private String mode;
    private long orderId;
    private long orderItemId;
    private long orderLineId;
    /**
     * The only field behind both getOrderNo and getOrderNumber, so setOrderNumber updates both.
     */
    private long orderNumber;
    private long orderRef;
    private long partyId;
    private String prefix;
    private long processId;
    private long productId;
    /**
     * The only field behind both getQty and getQuantity. It stays null until setQuantity is
     * called.
     */
    private BigDecimal quantity;
    private long rateRef;
    private String referenceNo;
    private String registeredFor;
    private String serial;
    private int serialNo;
    private long stockId;
    private long styleId;
    private long subId;
    private long typeId;
    private long workerId;

    /**
     * Leaves every field at its default. toString on such an instance returns "0", because jobName
     * and lotCode are null and lotNumber is 0.
     */
    public BatchReference() {
    }

    /**
     * Sets only jobId and batchId. For example, new BatchReference(7, 3) gives getJobId() and
     * getReferenceId() both 7, getBatchId() 3, and a toString of "0".
     */
    public BatchReference(long jobId, long batchId) {
        this.jobId = jobId;
        this.batchId = batchId;
    }

    public long getAdjustFrom() {
        return adjustFrom;
    }

    public String getArtNo() {
        return artNo;
    }

    public BigDecimal getAvailableQty() {
        return availableQty;
    }

    public long getBatchId() {
        return batchId;
    }

    public long getBatchRef() {
        return batchRef;
    }

    public void setBatchRef(long batchRef) {
        this.batchRef = batchRef;
    }

    public long getCurrentProcessId() {
        return currentProcessId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getDesignId() {
        return designId;
    }

    public void setDesignId(long designId) {
        this.designId = designId;
    }

    public long getId() {
        return id;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public long getItemRef() {
        return itemRef;
    }

    public long getJobId() {
        return jobId;
    }

    public void setJobId(long jobId) {
        this.jobId = jobId;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public long getJobRef() {
        return jobRef;
    }

    public long getLocationId() {
        return locationId;
    }

    public String getLotCode() {
        return lotCode;
    }

    public void setLotCode(String lotCode) {
        this.lotCode = lotCode;
    }

    public void setLotDate(Date lotDate) {
        this.lotDate = lotDate;
    }

    public long getLotId() {
        return lotId;
    }

    public void setLotId(long lotId) {
        this.lotId = lotId;
    }

    public String getLotName() {
        return lotName;
    }

    public void setLotName(String lotName) {
        this.lotName = lotName;
    }

    public long getLotNumber() {
        return lotNumber;
    }

    public void setLotNumber(long lotNumber) {
        this.lotNumber = lotNumber;
    }

    public long getMachineId() {
        return machineId;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public long getOrderId() {
        return orderId;
    }

    public long getOrderItemId() {
        return orderItemId;
    }

    public long getOrderLineId() {
        return orderLineId;
    }

    /**
     * Returns the same field as getOrderNumber, so the two names can never disagree.
     */
    public long getOrderNo() {
        return orderNumber;
    }

    public long getOrderNumber() {
        return orderNumber;
    }

    public long getOrderRef() {
        return orderRef;
    }

    public long getPartyId() {
        return partyId;
    }

    public String getPrefix() {
        return prefix;
    }

    public long getProcessId() {
        return processId;
    }

    public void setProcessId(long processId) {
        this.processId = processId;
    }

    public long getProductId() {
        return productId;
    }

    /**
     * Returns the same field as getQuantity.
     */
    public BigDecimal getQty() {
        return quantity;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }

    public long getRateRef() {
        return rateRef;
    }

    /** The job a job entry stands for (the same value as getJobId). */
    public long getReferenceId() {
        return jobId;
    }

    public String getReferenceNo() {
        return referenceNo;
    }

    public String getRegisteredFor() {
        return registeredFor;
    }

    public String getSerial() {
        return serial;
    }

    public int getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(int serialNo) {
        this.serialNo = serialNo;
    }

    public long getStockId() {
        return stockId;
    }

    public long getStyleId() {
        return styleId;
    }

    public long getSubId() {
        return subId;
    }

    public long getTypeId() {
        return typeId;
    }

    public long getWorkerId() {
        return workerId;
    }

    public void setArtNo(String artNo) {
        this.artNo = artNo;
    }

    public void setAvailableQty(BigDecimal availableQty) {
        this.availableQty = availableQty;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setMachineId(long machineId) {
        this.machineId = machineId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setOrderItemId(long orderItemId) {
        this.orderItemId = orderItemId;
    }

    public void setOrderLineId(long orderLineId) {
        this.orderLineId = orderLineId;
    }

    public void setOrderNumber(long orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setPartyId(long partyId) {
        this.partyId = partyId;
    }

    public void setStyleId(long styleId) {
        this.styleId = styleId;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    public void setWorkerId(long workerId) {
        this.workerId = workerId;
    }

    /**
     * The lot number (its code, else its number), as the lot pick lists show a lot (and as a form
     * selects it by text); a job entry of a job list (it has a job name) shows that name.
     */
    @Override
    public String toString() {
        // The job name wins even when a lot code is also set. It is trimmed rather than checked
        // for blankness, so a name of only spaces yields empty text and does not fall back to the
        // lot.
        if (jobName != null) {
            return jobName.trim();
        }
        // With jobName null, a lotCode of " L-12 " gives "L-12". With lotCode also null, a
        // lotNumber of 57 gives "57".
        return lotCode != null ? lotCode.trim() : String.valueOf(lotNumber);
    }
}
