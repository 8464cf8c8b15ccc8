/*
 * Carries the outcome of a delete back to its requester: the record's id and name, a numeric
 * delete type, an int response id and a failure text. Each field has a plain getter and setter
 * that store the argument as given, with no range or null checks.
 */
package com.as.common.messages;

import com.as.common.Message;

/**
 * Result of deleting a job or quality check, with its id, name and delete type.
 */
public class JobDeleteMessage extends Message {

    private static final long serialVersionUID = 1L;

    private long deleteType;
    private String failMessage;
    private long id;
    private String name;
    /**
     * Unlike id and deleteType, which are long, this is an int, so callers passing a long id-like
     * value must narrow it themselves.
     */
    private int responseId;

    public long getDeleteType() {
        return deleteType;
    }

    public String getFailMessage() {
        return failMessage;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getResponseId() {
        return responseId;
    }

    public void setDeleteType(long deleteType) {
        this.deleteType = deleteType;
    }

    public void setFailMessage(String failMessage) {
        this.failMessage = failMessage;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResponseId(int responseId) {
        this.responseId = responseId;
    }
}
