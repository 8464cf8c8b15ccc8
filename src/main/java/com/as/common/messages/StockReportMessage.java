/*
 * Collects the filters of a stock report through setters only: branch, location, stock group, an
 * item id range, report id and type, and a detailed flag. No getters are declared here, so
 * whatever handles the message reads the values from the serialized object.
 */
package com.as.common.messages;

import com.as.common.Message;

/**
 * Stock report request answered by the finance module.
 */
public class StockReportMessage extends Message {

    private static final long serialVersionUID = 1L;

    private long branchId;
    private boolean detailed;
    /**
     * firstItemId and lastItemId are stored as given; nothing here checks that the first is not
     * after the last.
     */
    private long firstItemId;
    private long lastItemId;
    private long locationId;
    private long reportId;
    private String reportType;
    private long stockGroupId;

    public void setBranchId(long branchId) {
        this.branchId = branchId;
    }

    public void setDetailed(boolean detailed) {
        this.detailed = detailed;
    }

    public void setFirstItemId(long firstItemId) {
        this.firstItemId = firstItemId;
    }

    public void setLastItemId(long lastItemId) {
        this.lastItemId = lastItemId;
    }

    public void setLocationId(long locationId) {
        this.locationId = locationId;
    }

    public void setReportId(long reportId) {
        this.reportId = reportId;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public void setStockGroupId(long stockGroupId) {
        this.stockGroupId = stockGroupId;
    }
}
