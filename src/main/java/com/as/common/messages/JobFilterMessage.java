/*
 * Collects the criteria of a report request: a from and to date, department, job, lot, store and
 * target ids, a report type string and a flag to include receipts. Only setters are declared, so
 * none of these values can be read back through this class's own methods.
 */
package com.as.common.messages;

import com.as.common.Message;
import java.util.Date;

/**
 * Report request filtered by period, department, job, lot or store.
 */
public class JobFilterMessage extends Message {

    private static final long serialVersionUID = 1L;

    /**
     * An unset long id stays at 0, so an omitted filter looks the same as an explicit id of 0.
     */
    private long departmentId;
    private Date fromDate;
    private boolean includeReceipts;
    private long jobId;
    private long lotId;
    private String reportType;
    private long storeId;
    private long targetId;
    private Date toDate;

    public void setDepartmentId(long departmentId) {
        this.departmentId = departmentId;
    }

    public void setFromDate(Date fromDate) {
        this.fromDate = fromDate;
    }

    public void setIncludeReceipts(boolean includeReceipts) {
        this.includeReceipts = includeReceipts;
    }

    public void setJobId(long jobId) {
        this.jobId = jobId;
    }

    public void setLotId(long lotId) {
        this.lotId = lotId;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public void setToDate(Date toDate) {
        this.toDate = toDate;
    }
}
