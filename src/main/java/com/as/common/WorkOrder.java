/*
 * Holds a work order header (number, job id, description, amount, prefix and suffix) together with
 * its lines in a raw Vector. prefix and suffix have getters only, so they read null on a new
 * order.
 */
package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Vector;

/**
 * A work order with its lines.
 */
public class WorkOrder implements Serializable {

    private static final long serialVersionUID = 1L;

    private BigDecimal amount;
    private String description;
    private long jobId;
    /**
     * Stored and returned by reference: changes to the Vector passed to setLines show through
     * getLines; null until set.
     */
    private Vector lines;
    private long number;
    private String prefix;
    private String suffix;

    public BigDecimal getAmount() {
        return amount;
    }

    public String getDescription() {
        return description;
    }

    public long getJobId() {
        return jobId;
    }

    public Vector getLines() {
        return lines;
    }

    public long getNumber() {
        return number;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setNumber(long number) {
        this.number = number;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setJobId(long jobId) {
        this.jobId = jobId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLines(Vector lines) {
        this.lines = lines;
    }
}
