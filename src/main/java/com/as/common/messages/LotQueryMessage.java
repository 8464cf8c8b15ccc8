/*
 * Carries a lot query: an action string, department, item and worker ids and a date, each with a
 * plain getter and setter and no validation.
 */
package com.as.common.messages;

import com.as.common.Message;
import java.util.Date;

/**
 * Asks for the lots a worker (and item) can return, to fill the auto return slip.
 */
public class LotQueryMessage extends Message {

    private static final long serialVersionUID = 1L;

    /**
     * Free-form String; this class does not check it against any set of allowed actions.
     */
    private String action;
    private long departmentId;
    /**
     * Stored as the caller's Date reference, not a copy, so mutating that Date later changes what
     * getFy_from_date returns.
     */
    private Date fy_from_date;
    private long itemId;
    private long workerId;

    public void setAction(String action) {
        this.action = action;
    }

    public void setDepartmentId(long departmentId) {
        this.departmentId = departmentId;
    }

    public void setFy_from_date(Date fy_from_date) {
        this.fy_from_date = fy_from_date;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setWorkerId(long workerId) {
        this.workerId = workerId;
    }

    public String getAction() {
        return action;
    }

    public long getDepartmentId() {
        return departmentId;
    }

    public Date getFy_from_date() {
        return fy_from_date;
    }

    public long getItemId() {
        return itemId;
    }

    public long getWorkerId() {
        return workerId;
    }
}
