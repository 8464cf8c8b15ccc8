/*
 * Bundles an action string, a date, an order id and a vector of AlterEntryMessage entries for one
 * dated request, filled only through setters.
 */
package com.as.common.messages;

import com.as.common.Message;
import java.util.Date;
import java.util.Vector;

/**
 * Dated action request, such as attaching lots to an order or wage vouchers.
 */
public class DateQueryMessage extends Message {

    private static final long serialVersionUID = 1L;

    private String action;
    private Date date;
    /**
     * Typed to AlterEntryMessage and stored by reference, not copied.
     */
    private Vector<AlterEntryMessage> entries;
    private long orderId;

    public void setAction(String action) {
        this.action = action;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setEntries(Vector<AlterEntryMessage> entries) {
        this.entries = entries;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }
}
