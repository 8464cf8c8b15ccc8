/*
 * Holds one row of a wage report as a serializable bean with a getter and a setter for each field,
 * so the whole row can be sent or stored as one object. Id fields are primitive longs and read as
 * 0 when unset, while text, date and decimal fields stay null until set. Nothing is computed here:
 * amount, rate and quantities are kept exactly as given.
 */
package com.as.common.messages;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Consolidated wage line: lot, job, item, worker and pay quantity with its rate and amount.
 */
public class ReportLine implements Serializable {

    private static final long serialVersionUID = 1L;

    private String artNo;
    /**
     * Stored by reference, so a caller that later changes the Date passed to setDate also changes
     * this row.
     */
    private Date date;
    private long jobId;
    private String lotName;
    private long lotNo;
    private String oldName;
    /**
     * Quantities and money use BigDecimal, which keeps exact decimal values. They stay null until
     * set, so a reader doing arithmetic must check for null first.
     */
    private BigDecimal payQty;
    /**
     * Stored as given; nothing in this class derives it from jobRate, payQty or rateQty.
     */
    private BigDecimal amount;
    private long itemId;
    private BigDecimal jobRate;
    private long processId;
    private BigDecimal rateQty;
    private long styleId;
    private long typeId;
    private long workerId;

    public String getArtNo() {
        return artNo;
    }

    public void setArtNo(String artNo) {
        this.artNo = artNo;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public long getJobId() {
        return jobId;
    }

    public void setJobId(long jobId) {
        this.jobId = jobId;
    }

    public String getLotName() {
        return lotName;
    }

    public void setLotName(String lotName) {
        this.lotName = lotName;
    }

    public long getLotNo() {
        return lotNo;
    }

    public void setLotNo(long lotNo) {
        this.lotNo = lotNo;
    }

    public String getOldName() {
        return oldName;
    }

    public void setOldName(String oldName) {
        this.oldName = oldName;
    }

    public BigDecimal getPayQty() {
        return payQty;
    }

    public void setPayQty(BigDecimal payQty) {
        this.payQty = payQty;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public BigDecimal getJobRate() {
        return jobRate;
    }

    public void setJobRate(BigDecimal jobRate) {
        this.jobRate = jobRate;
    }

    public long getProcessId() {
        return processId;
    }

    public void setProcessId(long processId) {
        this.processId = processId;
    }

    public BigDecimal getRateQty() {
        return rateQty;
    }

    public void setRateQty(BigDecimal rateQty) {
        this.rateQty = rateQty;
    }

    public long getStyleId() {
        return styleId;
    }

    public void setStyleId(long styleId) {
        this.styleId = styleId;
    }

    public long getTypeId() {
        return typeId;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    public long getWorkerId() {
        return workerId;
    }

    public void setWorkerId(long workerId) {
        this.workerId = workerId;
    }
}
