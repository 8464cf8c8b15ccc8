/*
 * Holds a lot's batch, item and worker names and a worker id through getters only; no setter or
 * constructor assigns them here, so unset fields read null or 0.
 */
package com.as.common.messages;

import java.io.Serializable;

/**
 * Lot as cached by the client: batch, item and worker.
 */
public class LotMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    private String batchName;
    private String itemName;
    private long workerId;
    private String workerName;

    public String getBatchName() {
        return batchName;
    }

    public String getItemName() {
        return itemName;
    }

    public long getWorkerId() {
        return workerId;
    }

    public String getWorkerName() {
        return workerName;
    }
}
