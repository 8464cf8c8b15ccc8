/*
 * Carries report-builder criteria: date range, report type, department, lot, worker, order
 * references and entries, plus status and print flags. Most fields have either a plain setter or a
 * plain getter over their own field; orders has a getter only.
 */
package com.as.common.messages;

import com.as.common.BatchReference;
import com.as.common.Message;
import java.util.Date;
import java.util.Vector;

/**
 * Report request of the report builder; the reply keeps its criteria.
 */
public class AlterEntryMessage extends Message {

    private static final long serialVersionUID = 1L;

    /**
     * fromDate and toDate are stored by reference and never compared here, so a range with
     * fromDate after toDate passes through unchanged.
     */
    private Date fromDate;
    private Vector<BatchReference> orders;
    private String reportType;
    private Date toDate;
    private boolean status;
    private long deptId;
    private Vector entries;
    private long lotId;
    private boolean printRequest;
    private long workerId;

    public Date getFromDate() {
        return fromDate;
    }

    public void setFromDate(Date fromDate) {
        this.fromDate = fromDate;
    }

    public Vector<BatchReference> getOrders() {
        return orders;
    }

    public String getReportType() {
        return reportType;
    }

    /**
     * Writes reportType, the field getReportType returns; there is no setReportType.
     */
    public void setReportName(String reportType) {
        this.reportType = reportType;
    }

    public Date getToDate() {
        return toDate;
    }

    public void setToDate(Date toDate) {
        this.toDate = toDate;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setDeptId(long deptId) {
        this.deptId = deptId;
    }

    public void setEntries(Vector entries) {
        this.entries = entries;
    }

    public void setLotId(long lotId) {
        this.lotId = lotId;
    }

    public void setPrintRequest(boolean printRequest) {
        this.printRequest = printRequest;
    }

    public void setWorkerId(long workerId) {
        this.workerId = workerId;
    }
}
