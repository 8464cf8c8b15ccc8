/*
 * Extends the report request with the fields for an item lookup: a batch number with job, process
 * and source ids, or a barcode given as a code, a type and a serial. Only batchNo and sourceId can
 * be read back. The other values are write-only here, with ids at 0 and strings null until set.
 */
package com.as.common.messages;

/**
 * Asks for the adjustable items of a batch or the item of a barcode.
 */
public class ItemListMessage extends ReportRequest {

    private static final long serialVersionUID = 1L;

    private String barcodeType;
    private long batchNo;
    private String code;
    private long jobId;
    private long processId;
    private String serial;
    private long sourceId;

    public void setBarcodeType(String barcodeType) {
        this.barcodeType = barcodeType;
    }

    public void setBatchNo(long batchNo) {
        this.batchNo = batchNo;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setJobId(long jobId) {
        this.jobId = jobId;
    }

    public void setProcessId(long processId) {
        this.processId = processId;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public long getBatchNo() {
        return batchNo;
    }

    public long getSourceId() {
        return sourceId;
    }
}
