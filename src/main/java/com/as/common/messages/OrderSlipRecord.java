package com.as.common.messages;

import java.io.Serializable;
import java.util.Date;

/**
 * Row of the order slip detail report.
 */
public class OrderSlipRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    private Date date;
    private long inputInfo;
    private String orderName;
    private String outInfo;
    private String process;
    private long processId;
    private String refOrderNo;
    private String remarks;
    private long serialNo;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public long getInputInfo() {
        return inputInfo;
    }

    public void setInputInfo(long inputInfo) {
        this.inputInfo = inputInfo;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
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

    public long getProcessId() {
        return processId;
    }

    public void setProcessId(long processId) {
        this.processId = processId;
    }

    public String getRefOrderNo() {
        return refOrderNo;
    }

    public void setRefOrderNo(String refOrderNo) {
        this.refOrderNo = refOrderNo;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public long getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(long serialNo) {
        this.serialNo = serialNo;
    }
}
