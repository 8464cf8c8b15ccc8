/*
 * Extends the work-order message with the extra columns of an order slip detail row: input and
 * output info, process, reference order number and serial number.
 */
package com.as.common.messages;

/**
 * Row of the order slip detail report; a double click opens it as an order slip.
 */
public class OrderSlipRecord extends WorkOrderMessage {

    private static final long serialVersionUID = 1L;

    /**
     * inputInfo holds a number while outInfo holds text; the setters store values as given, with
     * no checks.
     */
    private long inputInfo;
    private String outInfo;
    private String process;
    private String refOrderNo;
    /**
     * serialNo is 0 until setSerialNo runs.
     */
    private long serialNo;

    public long getInputInfo() {
        return inputInfo;
    }

    public void setInputInfo(long inputInfo) {
        this.inputInfo = inputInfo;
    }

    public String getOutInfo() {
        return outInfo;
    }

    public void setOutInfo(String outInfo) {
        this.outInfo = outInfo;
    }

    public String getProcess() {
        return process;
    }

    public void setProcess(String process) {
        this.process = process;
    }

    public String getRefOrderNo() {
        return refOrderNo;
    }

    public void setRefOrderNo(String refOrderNo) {
        this.refOrderNo = refOrderNo;
    }

    public long getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(long serialNo) {
        this.serialNo = serialNo;
    }
}
