/*
 * Read-only report row: every field has a getter and none has a setter. An instance made with new
 * keeps null text and decimals and zero identifiers.
 */
package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One row of the expense sheet detail report.
 */
public class ExpenseDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    private String artNo;
    private long jobId;
    private BigDecimal jobRate;
    private long lotId;
    private String lotPrefix;
    /**
     * materialCost and jobRate may be null, so callers doing arithmetic on them must check first.
     */
    private BigDecimal materialCost;
    private long processId;

    public String getArtNo() {
        return artNo;
    }

    public long getJobId() {
        return jobId;
    }

    public BigDecimal getJobRate() {
        return jobRate;
    }

    public long getLotId() {
        return lotId;
    }

    public String getLotPrefix() {
        return lotPrefix;
    }

    public BigDecimal getMaterialCost() {
        return materialCost;
    }

    public long getProcessId() {
        return processId;
    }
}
