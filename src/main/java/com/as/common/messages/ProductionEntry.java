/*
 * Holds one worker's production entry: lot, job, process, machine, item attributes, quantities,
 * rate, amount and dates. Every field except disallowRate is read-only here and keeps its default
 * unless filled while deserializing. disallowRate is the only field with a setter, and it has no
 * getter.
 */
package com.as.common.messages;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Production entry of a worker: lot, job, item, quantity and rate.
 */
public class ProductionEntry implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The BigDecimal fields (amount, jobRate, quantity, rateQuantity and disallowRate) are null
     * rather than zero when absent, so arithmetic on them needs a null check first.
     */
    private BigDecimal amount;
    private String artNo;
    private long categoryId;
    /**
     * The dates are mutable java.util.Date objects returned as stored, so a caller that changes a
     * returned date changes this entry.
     */
    private Date clearDate;
    private Date fy_from_date;
    private long itemId;
    private long jobId;
    private BigDecimal jobRate;
    private String lotName;
    private long lotNo;
    private long lotSequence;
    private long machineId;
    private String masterRemarks;
    private long primaryAttributeId;
    private long processId;
    private Date productionDate;
    private BigDecimal quantity;
    /**
     * quantity and rateQuantity are separate fields, and nothing here ties either of them to
     * amount or jobRate.
     */
    private BigDecimal rateQuantity;
    private String remarks;
    private long secondaryAttributeId;
    private long variantId;
    private boolean generated;
    private BigDecimal disallowRate;

    public BigDecimal getAmount() {
        return amount;
    }

    public String getArtNo() {
        return artNo;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public Date getClearDate() {
        return clearDate;
    }

    public Date getFy_from_date() {
        return fy_from_date;
    }

    public long getItemId() {
        return itemId;
    }

    public long getJobId() {
        return jobId;
    }

    public BigDecimal getJobRate() {
        return jobRate;
    }

    public String getLotName() {
        return lotName;
    }

    public long getLotNo() {
        return lotNo;
    }

    public long getLotSequence() {
        return lotSequence;
    }

    public long getMachineId() {
        return machineId;
    }

    public String getMasterRemarks() {
        return masterRemarks;
    }

    public long getPrimaryAttributeId() {
        return primaryAttributeId;
    }

    public long getProcessId() {
        return processId;
    }

    public Date getProductionDate() {
        return productionDate;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public BigDecimal getRateQuantity() {
        return rateQuantity;
    }

    public String getRemarks() {
        return remarks;
    }

    public long getSecondaryAttributeId() {
        return secondaryAttributeId;
    }

    public long getVariantId() {
        return variantId;
    }

    public boolean isGenerated() {
        return generated;
    }

    public void setDisallowRate(BigDecimal disallowRate) {
        this.disallowRate = disallowRate;
    }
}
