package com.as.common.messages;

import com.as.common.Message;

/**
 * Asks the server to reprint the issue slip of a batch after a worker change.
 */
public class PrintSlipRequest extends Message {

    private static final long serialVersionUID = 1L;

    /**
     * Primitive: 0 until setBatchId() is called, never null.
     */
    private long batchId;
    /**
     * False unless setPrintRequest(true) is called.
     */
    private boolean printRequest;
    private String reportKey;
    private String workerName;

    public void setBatchId(long batchId) {
        this.batchId = batchId;
    }

    public void setPrintRequest(boolean printRequest) {
        this.printRequest = printRequest;
    }

    public void setReportKey(String reportKey) {
        this.reportKey = reportKey;
    }

    public void setWorkerName(String workerName) {
        this.workerName = workerName;
    }
}
