/*
 * Serializable relation of an input item to a job. inputId, inputQty, jobId, rate, remark and unit
 * are writable, while itemId and lineId have getters only.
 */
package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Relation of an input item to a job: input, quantity, rate, unit and remark.
 */
public class ItemJobRelation implements Serializable {

    private static final long serialVersionUID = 1L;

    private long inputId;
    private BigDecimal inputQty;
    private long itemId;
    private long jobId;
    /**
     * rate and inputQty are stored separately, and no amount is computed from them here, so any
     * rate-times-quantity total belongs to the caller.
     */
    private BigDecimal rate;
    private String remark;
    private String unit;
    /**
     * No setter assigns lineId, so it reads 0 in an instance built with new.
     */
    private long lineId;

    public long getInputId() {
        return inputId;
    }

    public void setInputId(long inputId) {
        this.inputId = inputId;
    }

    public BigDecimal getInputQty() {
        return inputQty;
    }

    public void setInputQty(BigDecimal inputQty) {
        this.inputQty = inputQty;
    }

    public long getItemId() {
        return itemId;
    }

    public long getJobId() {
        return jobId;
    }

    public void setJobId(long jobId) {
        this.jobId = jobId;
    }

    public BigDecimal getRate() {
        return rate;
    }

    public void setRate(BigDecimal rate) {
        this.rate = rate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public long getLineId() {
        return lineId;
    }
}
