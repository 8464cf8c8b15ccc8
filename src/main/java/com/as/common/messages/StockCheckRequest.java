package com.as.common.messages;

import com.as.common.Message;
import java.util.Vector;

/**
 * Asks for the stock of an item in a lot and job before a production entry; the production slip
 * sends the process in itemId, and the reply carries the process's job rows (BatchReference).
 */
public class StockCheckRequest extends Message {

    private static final long serialVersionUID = 1L;

    /**
     * issue, jobId and lotId have setters but no getters in this class.
     */
    private boolean issue;
    private long itemId;
    private long jobId;
    private long lotId;
    private long orderNoId;
    /**
     * Raw Vector with no element type. It stays null until setJobs, and getJobs hands back that
     * same instance, not a copy.
     */
    private Vector jobs;

    public void setIssue(boolean issue) {
        this.issue = issue;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setJobId(long jobId) {
        this.jobId = jobId;
    }

    public void setLotId(long lotId) {
        this.lotId = lotId;
    }

    public void setOrderNoId(long orderNoId) {
        this.orderNoId = orderNoId;
    }

    public long getItemId() {
        return itemId;
    }

    public long getOrderNoId() {
        return orderNoId;
    }

    public Vector getJobs() {
        return jobs;
    }

    public void setJobs(Vector jobs) {
        this.jobs = jobs;
    }
}
