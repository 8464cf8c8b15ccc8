package com.as.common.messages;

import com.as.common.Message;

/**
 * Result of changing the worker of a batch, with the batch and the previous worker name.
 */
public class WorkerChangeResponse extends Message {

    private static final long serialVersionUID = 1L;

    /**
     * Getters only. oldName is null and the ids 0 when nothing was filled in.
     */
    private long batchId;
    private String oldName;
    private int response_id;

    public long getBatchId() {
        return batchId;
    }

    public String getOldName() {
        return oldName;
    }

    public int getResponse_id() {
        return response_id;
    }
}
