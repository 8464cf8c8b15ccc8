/*
 * Describes one job rate entry, keyed by item, type, style, job and worker ids, with an art
 * number, a rate and a rate quantity, plus a failure text and response id for the reply. Several
 * accessors are aliases over one field: getId and getJobRateId both read id, and the Quantity and
 * RateQty getters and setters all share rateQty. Values are stored as given with no validation.
 */
package com.as.common.messages;

import com.as.common.Message;
import java.math.BigDecimal;

/**
 * Job rate of an item, type, style, job and worker.
 */
public class JobRateMessage extends Message {

    private static final long serialVersionUID = 1L;

    private String artNo;
    private String failMessage;
    private long id;
    private long itemId;
    private long jobId;
    /**
     * Shared by setQuantity and setRateQty, so whichever is called last wins: setQuantity(5)
     * followed by setRateQty(2) leaves both getQuantity and getRateQty returning 2.
     */
    private BigDecimal rateQty;
    private BigDecimal rate;
    private int response_id;
    private long styleId;
    private long typeId;
    private long workerId;
    /**
     * Only setModifyRequest writes this flag, and no getter for it is declared in this class.
     */
    private boolean modifyRequest;

    public String getArtNo() {
        return artNo;
    }

    public void setArtNo(String artNo) {
        this.artNo = artNo;
    }

    public String getFailMessage() {
        return failMessage;
    }

    public long getId() {
        return id;
    }

    /**
     * Returns the same id field as getId.
     */
    public long getJobRateId() {
        return id;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public long getJobId() {
        return jobId;
    }

    public void setJobId(long jobId) {
        this.jobId = jobId;
    }

    public BigDecimal getQuantity() {
        return rateQty;
    }

    public BigDecimal getRateQty() {
        return rateQty;
    }

    public void setQuantity(BigDecimal rateQty) {
        this.rateQty = rateQty;
    }

    public void setRateQty(BigDecimal rateQty) {
        this.rateQty = rateQty;
    }

    public BigDecimal getRate() {
        return rate;
    }

    public void setRate(BigDecimal rate) {
        this.rate = rate;
    }

    public int getResponse_id() {
        return response_id;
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

    public void setModifyRequest(boolean modifyRequest) {
        this.modifyRequest = modifyRequest;
    }

    public void setFailMessage(String failMessage) {
        this.failMessage = failMessage;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setResponse_id(int response_id) {
        this.response_id = response_id;
    }
}
