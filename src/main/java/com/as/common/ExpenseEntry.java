/*
 * Serializable allocation line whose setters store values as given, without validation. Amount and
 * percentage are held apart, and neither setter recomputes the other, so any link between them is
 * kept by the caller.
 */
package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One expense allocation line: account, amount and percentage.
 */
public class ExpenseEntry implements Serializable {

    private static final long serialVersionUID = 1L;

    private long accountId;
    private BigDecimal amount;
    /**
     * Has a getter but no setter, so an entry built with new reads 0 here.
     */
    private long batchId;
    private String name;
    private BigDecimal percentage;
    private long referenceId;
    /**
     * The row key is held apart from referenceId and accountId. Its setter accepts any long,
     * including 0 and repeats, because nothing here checks that keys are unique.
     */
    private long rowKey;

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public long getBatchId() {
        return batchId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BigDecimal getPercentage() {
        return percentage;
    }

    public void setPercentage(BigDecimal percentage) {
        this.percentage = percentage;
    }

    public long getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(long referenceId) {
        this.referenceId = referenceId;
    }

    public long getRowKey() {
        return rowKey;
    }

    public void setRowKey(long rowKey) {
        this.rowKey = rowKey;
    }
}
