/*
 * Holds one report row for Java serialization. Each field has a getter, and most also have a
 * setter that stores its argument without checks or copying. Quantities are BigDecimal, and
 * identifiers are long or int primitives. An unset identifier therefore reads 0, while an unset
 * quantity, text or date reads null.
 */
package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One row of the material distribution and issue reports.
 */
public class DistributionRow implements Serializable {

    /**
     * Serialization stream version; a stream written with a different value fails to load with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * No setter is declared for this field, nor for batchNumber, issuedQuantity, lotNumber,
     * primaryAttributeId, secondaryAttributeId, teamId, tertiaryAttributeId or workerId. A row
     * built with new and the setters therefore reads null or 0 for all of them.
     */
    private BigDecimal balanceQuantity;
    private long batchId;
    private long batchNumber;
    /**
     * The setter keeps the caller's java.sql.Date instance, which is mutable, so later changes to
     * that object show through getDate.
     */
    private java.sql.Date date;
    /**
     * Stored as int, as is jobId, unlike the long identifiers beside it, so a caller holding a
     * long id must narrow it before calling the setter.
     */
    private int departmentId;
    private String entryType;
    private String invoiceNo;
    private BigDecimal issuedQuantity;
    private long itemId;
    private int jobId;
    private long lotId;
    private long lotNumber;
    private String primaryAttribute;
    private long primaryAttributeId;
    /**
     * quantity, issuedQuantity and balanceQuantity are three independent fields; nothing in this
     * class computes one from the others.
     */
    private BigDecimal quantity;
    private String secondaryAttribute;
    private long secondaryAttributeId;
    private long supplierId;
    private String supplierName;
    private long teamId;
    private long tertiaryAttributeId;
    private long workerId;
    private String workerName;

    public BigDecimal getBalanceQuantity() {
        return balanceQuantity;
    }

    public long getBatchId() {
        return batchId;
    }

    public void setBatchId(long batchId) {
        this.batchId = batchId;
    }

    public long getBatchNumber() {
        return batchNumber;
    }

    public java.sql.Date getDate() {
        return date;
    }

    public void setDate(java.sql.Date date) {
        this.date = date;
    }

    public int getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(int departmentId) {
        this.departmentId = departmentId;
    }

    public String getEntryType() {
        return entryType;
    }

    public void setEntryType(String entryType) {
        this.entryType = entryType;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public BigDecimal getIssuedQuantity() {
        return issuedQuantity;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public int getJobId() {
        return jobId;
    }

    public void setJobId(int jobId) {
        this.jobId = jobId;
    }

    public long getLotId() {
        return lotId;
    }

    public void setLotId(long lotId) {
        this.lotId = lotId;
    }

    public long getLotNumber() {
        return lotNumber;
    }

    public String getPrimaryAttribute() {
        return primaryAttribute;
    }

    public void setPrimaryAttribute(String primaryAttribute) {
        this.primaryAttribute = primaryAttribute;
    }

    public long getPrimaryAttributeId() {
        return primaryAttributeId;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }

    public String getSecondaryAttribute() {
        return secondaryAttribute;
    }

    public void setSecondaryAttribute(String secondaryAttribute) {
        this.secondaryAttribute = secondaryAttribute;
    }

    public long getSecondaryAttributeId() {
        return secondaryAttributeId;
    }

    public long getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(long supplierId) {
        this.supplierId = supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public long getTeamId() {
        return teamId;
    }

    public long getTertiaryAttributeId() {
        return tertiaryAttributeId;
    }

    public long getWorkerId() {
        return workerId;
    }

    public String getWorkerName() {
        return workerName;
    }

    public void setWorkerName(String workerName) {
        this.workerName = workerName;
    }
}
