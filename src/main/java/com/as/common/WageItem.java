/*
 * Holds one wage line of a production detail: item and two attribute ids, quantity, amount,
 * remarks and a disallowance rate and amount. Only the two disallowance fields have setters; the
 * others read 0 or null unless the object was deserialized.
 */
package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One wage line of a production detail: item, quantity, amount and disallowance.
 */
public class WageItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private BigDecimal amount;
    /**
     * Set independently of disallowRate; nothing here computes the amount from rate and quantity,
     * so a caller setting one must keep the other consistent itself.
     */
    private BigDecimal disallowAmount;
    private BigDecimal disallowRate;
    private long itemId;
    private long primaryAttributeId;
    private BigDecimal quantity;
    private String remarks;
    private long secondaryAttributeId;

    public BigDecimal getAmount() {
        return amount;
    }

    public BigDecimal getDisallowAmount() {
        return disallowAmount;
    }

    public void setDisallowAmount(BigDecimal disallowAmount) {
        this.disallowAmount = disallowAmount;
    }

    public BigDecimal getDisallowRate() {
        return disallowRate;
    }

    public void setDisallowRate(BigDecimal disallowRate) {
        this.disallowRate = disallowRate;
    }

    public long getItemId() {
        return itemId;
    }

    public long getPrimaryAttributeId() {
        return primaryAttributeId;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public String getRemarks() {
        return remarks;
    }

    public long getSecondaryAttributeId() {
        return secondaryAttributeId;
    }
}
