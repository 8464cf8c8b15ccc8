/*
 * Request to disallow the wages of a worker batch, naming the batch, worker id and account, a
 * request type and a raw vector of items. Only setters are declared, so nothing in this class
 * reads the values back.
 */
package com.as.common.messages;

import com.as.common.Message;
import java.util.Vector;

/**
 * Disallows the wages of a worker batch (DBW).
 */
public class WagesSubmission extends Message {

    private static final long serialVersionUID = 1L;

    private long batchId;
    /**
     * Raw Vector whose element type is not checked here.
     */
    private Vector items;
    private String requestType;
    private long workerAccount;
    private long workerId;

    public void setBatchId(long batchId) {
        this.batchId = batchId;
    }

    public void setItems(Vector items) {
        this.items = items;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public void setWorkerAccount(long workerAccount) {
        this.workerAccount = workerAccount;
    }

    public void setWorkerId(long workerId) {
        this.workerId = workerId;
    }
}
