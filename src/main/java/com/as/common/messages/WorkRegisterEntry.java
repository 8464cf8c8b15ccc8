/*
 * Holds one row of the work register print: the date, lot, item, worker, quantity, rate and
 * amount, plus a message key and a message time. Only the key and time have setters. The other
 * fields have getters alone, so a new instance reports them as 0 or null.
 */
package com.as.common.messages;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Row of the work register print: date, lot, item, worker, quantity, rate and amount, stamped with
 * the message key and time.
 */
public class WorkRegisterEntry implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Stored on its own; nothing here derives it from quantity and rate.
     */
    private BigDecimal amount;
    private Date date;
    private long itemId;
    private long lotNo;
    /**
     * The Date is held by reference, so changing it after setMessageInTime also changes this row.
     */
    private Date messageInTime;
    private String msg_key;
    private BigDecimal quantity;
    private BigDecimal rate;
    private long workerId;

    public BigDecimal getAmount() {
        return amount;
    }

    public Date getDate() {
        return date;
    }

    public long getItemId() {
        return itemId;
    }

    public long getLotNo() {
        return lotNo;
    }

    public Date getMessageInTime() {
        return messageInTime;
    }

    public void setMessageInTime(Date messageInTime) {
        this.messageInTime = messageInTime;
    }

    public String getMsg_key() {
        return msg_key;
    }

    public void setMsg_key(String msg_key) {
        this.msg_key = msg_key;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public BigDecimal getRate() {
        return rate;
    }

    public long getWorkerId() {
        return workerId;
    }
}
