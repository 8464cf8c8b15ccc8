/*
 * Serializable row of the jobwise stock report in which job, item, lot, art number and the in and
 * balance quantities are read-only. The description and the two detail texts have setters but no
 * getters, so a caller can fill them in before the row is sent on.
 */
package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One row of the jobwise stock report.
 */
public class JobStockEntry implements Serializable {

    private static final long serialVersionUID = 1L;

    private String artNo;
    /**
     * Nothing in this class assigns it, so it is null unless deserialized with a value.
     */
    private BigDecimal balanceQuantity;
    private String description;
    private String firstDetail;
    private BigDecimal inQuantity;
    private long itemId;
    private long jobId;
    private String lotCode;
    private String lotName;
    private String secondDetail;

    public String getArtNo() {
        return artNo;
    }

    public BigDecimal getBalanceQuantity() {
        return balanceQuantity;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFirstDetail(String firstDetail) {
        this.firstDetail = firstDetail;
    }

    public BigDecimal getInQuantity() {
        return inQuantity;
    }

    public long getItemId() {
        return itemId;
    }

    public long getJobId() {
        return jobId;
    }

    public String getLotCode() {
        return lotCode;
    }

    public String getLotName() {
        return lotName;
    }

    public void setSecondDetail(String secondDetail) {
        this.secondDetail = secondDetail;
    }
}
