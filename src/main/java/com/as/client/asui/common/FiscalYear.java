package com.as.client.asui.common;

import java.io.Serializable;
import java.util.Date;

/**
 * The financial year the session works in: its id and its first and last day. Part of the
 * Session the server sends.
 */
public class FiscalYear implements Serializable {

    /**
     * Kept fixed because the object reaches the client by Java serialisation; both sides need
     * compatible fields.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 0 until set, and both dates stay null until set.
     */
    private int id;
    private Date fromDate;
    private Date toDate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Date getFromDate() {
        return fromDate;
    }

    public void setFromDate(Date fromDate) {
        // The Date is stored as given, not copied, so later changes to that object show here.
        this.fromDate = fromDate;
    }

    /** Same as {@link #getFromDate()}. */
    public Date getStartDate() {
        return getFromDate();
    }

    public Date getToDate() {
        return toDate;
    }

    public void setToDate(Date toDate) {
        this.toDate = toDate;
    }
}
