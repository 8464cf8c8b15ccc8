/*
 * Reports the outcome of deleting one process: its id and name plus a response id.
 */
package com.as.common.messages;

import com.as.common.Message;

/**
 * Result of deleting a process.
 */
public class ProcessDeleteMessage extends Message {

    private static final long serialVersionUID = 1L;

    private long id;
    private String name;
    /**
     * responseId is a bare int with no named values defined here, and it is 0 until setResponseId
     * runs.
     */
    private int responseId;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getResponseId() {
        return responseId;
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
