/*
 * Reports a department deletion result as a department id, a fail message and a response code.
 */
package com.as.common.messages;

import com.as.common.Message;

/**
 * Result of deleting a department.
 */
public class DepartmentDeletedMessage extends Message {

    private static final long serialVersionUID = 1L;

    private long departmentId;
    private String failMessage;
    private int responseCode;

    public long getDepartmentId() {
        return departmentId;
    }

    public String getFailMessage() {
        return failMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    /**
     * Alias of getResponseCode over the same field.
     */
    public int getStatus() {
        return responseCode;
    }
}
