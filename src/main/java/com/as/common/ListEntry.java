package com.as.common;

import java.io.Serializable;

/**
 * A lot or job as offered in the quality slip pick lists.
 */
public class ListEntry implements Serializable {

    private static final long serialVersionUID = 1L;

    private long batchId;
    private long batchRef;
    private long issueRef;
    private long jobId;
    private long lotId;

    public long getBatchId() {
        return batchId;
    }

    public long getBatchRef() {
        return batchRef;
    }

    public long getIssueRef() {
        return issueRef;
    }

    public long getJobId() {
        return jobId;
    }

    public long getLotId() {
        return lotId;
    }

    public void setBatchId(long batchId) {
        this.batchId = batchId;
    }

    public void setBatchRef(long batchRef) {
        this.batchRef = batchRef;
    }

    public void setIssueRef(long issueRef) {
        this.issueRef = issueRef;
    }

    public void setJobId(long jobId) {
        this.jobId = jobId;
    }

    public void setLotId(long lotId) {
        this.lotId = lotId;
    }
}
