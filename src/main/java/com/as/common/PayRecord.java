/*
 * Serializable pay and consumption row used by the production dialogs, with job, lot and item ids,
 * a count and two reference ids, available, required, consumed and plain quantities, and remarks.
 * The caller can set the available quantity, the consumption, a failure message and an old name,
 * while the rest is read-only and comes filled in. No check ties consumption to the available or
 * required quantities, so any comparison between them is left to the caller.
 */
package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One pay and consumption row of the production dialogs.
 */
public class PayRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    private BigDecimal availableQty;
    private BigDecimal consumption;
    private long countId;
    /**
     * Null unless a caller stores a message through setFailMessage.
     */
    private String failMessage;
    private long id;
    private long itemId;
    private long jobId;
    private long lotId;
    private String oldName;
    private long primaryRefId;
    private BigDecimal quantity;
    private String remarks;
    private BigDecimal requiredQty;
    private long secondaryRefId;

    public BigDecimal getAvailableQty() {
        return availableQty;
    }

    public void setAvailableQty(BigDecimal availableQty) {
        this.availableQty = availableQty;
    }

    public BigDecimal getConsumption() {
        return consumption;
    }

    public void setConsumption(BigDecimal consumption) {
        this.consumption = consumption;
    }

    public long getCountId() {
        return countId;
    }

    public String getFailMessage() {
        return failMessage;
    }

    public void setFailMessage(String failMessage) {
        this.failMessage = failMessage;
    }

    public long getId() {
        return id;
    }

    public long getItemId() {
        return itemId;
    }

    public long getJobId() {
        return jobId;
    }

    public long getLotId() {
        return lotId;
    }

    public String getOldName() {
        return oldName;
    }

    public void setOldName(String oldName) {
        this.oldName = oldName;
    }

    public long getPrimaryRefId() {
        return primaryRefId;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public String getRemarks() {
        return remarks;
    }

    public BigDecimal getRequiredQty() {
        return requiredQty;
    }

    public long getSecondaryRefId() {
        return secondaryRefId;
    }
}
