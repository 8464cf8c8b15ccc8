/*
 * Reply to a work order or wage voucher request: an int response id, a request code, the order
 * number as text, a record id and a failure message. Every field has a plain getter and setter
 * with no checks, so unset text reads null and unset numbers read 0.
 */
package com.as.common.messages;

import com.as.common.Message;

/**
 * Result of a work order or wage voucher request, with the order number and record id.
 */
public class WorkOrderResponseMessage extends Message {

    private static final long serialVersionUID = 1L;

    private String failMessage;
    /**
     * Text here, while WorkOrderMessage holds orderNumber as a long.
     */
    private String orderNumber;
    private long recordId;
    private String requestCode;
    private int response_id;

    public String getFailMessage() {
        return failMessage;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public long getRecordId() {
        return recordId;
    }

    public String getRequestCode() {
        return requestCode;
    }

    public int getResponse_id() {
        return response_id;
    }

    public void setFailMessage(String failMessage) {
        this.failMessage = failMessage;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public void setRequestCode(String requestCode) {
        this.requestCode = requestCode;
    }

    public void setResponse_id(int response_id) {
        this.response_id = response_id;
    }
}
