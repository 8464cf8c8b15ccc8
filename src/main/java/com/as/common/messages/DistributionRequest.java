/*
 * Carries a material issue report request to the server and the issue rows back in the same
 * object. The caller fills the batch, item, job, both dates and the report type. The rows vector
 * has no setter in this class, and all three row getters hand out that one vector.
 */
package com.as.common.messages;

import com.as.common.Message;
import java.util.Vector;

/**
 * Material issue report request (MT or PT), returned with the issue rows.
 */
public class DistributionRequest extends Message {

    private static final long serialVersionUID = 1L;

    private long batchId;
    private java.sql.Date date;
    private java.sql.Date issueDate;
    private long itemId;
    private long jobId;
    /**
     * Backs getIssues, getRecords and getRows alike. It is null on an instance made with new, so
     * callers must null-check it before iterating.
     */
    private Vector rows;
    private String reportType;

    public long getBatchId() {
        return batchId;
    }

    public void setBatchId(long batchId) {
        this.batchId = batchId;
    }

    public java.sql.Date getDate() {
        return date;
    }

    public void setDate(java.sql.Date date) {
        this.date = date;
    }

    public java.sql.Date getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(java.sql.Date issueDate) {
        this.issueDate = issueDate;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public long getJobId() {
        return jobId;
    }

    public void setJobId(long jobId) {
        this.jobId = jobId;
    }

    public Vector getIssues() {
        return rows;
    }

    public Vector getRecords() {
        return rows;
    }

    public Vector getRows() {
        return rows;
    }

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    /**
     * Writes the same field as setReportType, so whichever runs last decides what getReportType
     * returns.
     */
    public void setRequestType(String reportType) {
        this.reportType = reportType;
    }
}
