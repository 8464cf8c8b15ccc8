/*
 * Reports a worker deletion with the worker id, name and a response id, read through getters only.
 */
package com.as.common.messages;

import com.as.common.Message;

/**
 * Result of deleting a worker.
 */
public class WorkerDeleteMessage extends Message {

    private static final long serialVersionUID = 1L;

    private String name;
    /**
     * Named responseId here, unlike response_id in the other replies.
     */
    private int responseId;
    private long workerId;

    public String getName() {
        return name;
    }

    public int getResponseId() {
        return responseId;
    }

    public long getWorkerId() {
        return workerId;
    }
}
