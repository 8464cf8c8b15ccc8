/*
 * Carries a work order or order slip for entering, changing or printing orders. It bundles the
 * order's identity (ids, name, number, serial), a process and a job id, a date, mode and status
 * strings, print and failure details, and several raw vectors of items, input and output details,
 * issue and order lines and work orders. Fields are plain holders with no checks. Vectors and the
 * date are stored and returned by reference, so later changes to a passed object show through.
 * Some fields have only a getter and some only a setter.
 */
package com.as.common.messages;

import com.as.common.Message;
import java.util.Date;
import java.util.Vector;

/**
 * Work order or order slip, sent to enter, change or print orders.
 */
public class WorkOrderMessage extends Message {

    private static final long serialVersionUID = 1L;

    /**
     * Failure text, null until set.
     */
    private String failMessage;
    /**
     * Backs both getProcessId and getId, so the two always return the same value.
     */
    private long processId;
    /**
     * This vector and the other raw vectors below hold elements of unchecked type.
     */
    private Vector inputDetails;
    /**
     * Plain long, as is orderData; both read 0 when unset.
     */
    private long issueData;
    private Vector items;
    private String mode;
    private String msg_key;
    private long orderData;
    private long orderId;
    private String orderName;
    /**
     * orderNumber, orderSerial and statusFlag have getters but no setters here, so on a new
     * instance they read 0, 0 and null.
     */
    private long orderNumber;
    private long orderSerial;
    private Vector outputDetails;
    /**
     * An int, unlike the BigDecimal quantities of the item messages, so fractional amounts cannot
     * be carried here.
     */
    private int quantity;
    private String remarks;
    /**
     * Response code; this class does not define its values.
     */
    private int response_id;
    private Vector workOrders;
    /**
     * A java.util.Date kept by reference; mutating it after setDate changes this message too.
     */
    private Date date;
    private long jobId;
    /**
     * False unless set; read through isPrintRequest.
     */
    private boolean printRequest;
    private long workOrderId;
    /**
     * Text form of work order ids, held beside the single long workOrderId; this class does not
     * parse it or keep the two in step.
     */
    private String workOrderIds;
    private Vector issueLines;
    private Vector orderLines;
    /**
     * Text order number, separate from the long orderNumber field; nothing here keeps the two in
     * step.
     */
    private String orderNo;
    private long slipId;
    private String statusFlag;
    /**
     * Has a setter but no getter here, while referenceId has both.
     */
    private long issueId;
    private long referenceId;

    public String getFailMessage() {
        return failMessage;
    }

    /**
     * Alias of getProcessId; no separate id field exists.
     */
    public long getId() {
        return processId;
    }

    public long getProcessId() {
        return processId;
    }

    public void setProcessId(long processId) {
        this.processId = processId;
    }

    public Vector getInputDetails() {
        return inputDetails;
    }

    public void setInputDetails(Vector inputDetails) {
        this.inputDetails = inputDetails;
    }

    public long getIssueData() {
        return issueData;
    }

    public Vector getItems() {
        return items;
    }

    public void setItems(Vector items) {
        this.items = items;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getMsg_key() {
        return msg_key;
    }

    public void setMsg_key(String msg_key) {
        this.msg_key = msg_key;
    }

    public long getOrderData() {
        return orderData;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public long getOrderNumber() {
        return orderNumber;
    }

    public long getOrderSerial() {
        return orderSerial;
    }

    public Vector getOutputDetails() {
        return outputDetails;
    }

    public void setOutputDetails(Vector outputDetails) {
        this.outputDetails = outputDetails;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getResponse_id() {
        return response_id;
    }

    public Vector getWorkOrders() {
        return workOrders;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setJobId(long jobId) {
        this.jobId = jobId;
    }

    public void setPrintRequest(boolean printRequest) {
        this.printRequest = printRequest;
    }

    public void setWorkOrderId(long workOrderId) {
        this.workOrderId = workOrderId;
    }

    public void setWorkOrderIds(String workOrderIds) {
        this.workOrderIds = workOrderIds;
    }

    public Vector getIssueLines() {
        return issueLines;
    }

    public void setIssueLines(Vector issueLines) {
        this.issueLines = issueLines;
    }

    public Vector getOrderLines() {
        return orderLines;
    }

    public void setOrderLines(Vector orderLines) {
        this.orderLines = orderLines;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public long getSlipId() {
        return slipId;
    }

    public void setSlipId(long slipId) {
        this.slipId = slipId;
    }

    public String getStatusFlag() {
        return statusFlag;
    }

    public void setIssueId(long issueId) {
        this.issueId = issueId;
    }

    public void setReferenceId(long referenceId) {
        this.referenceId = referenceId;
    }

    public void setFailMessage(String failMessage) {
        this.failMessage = failMessage;
    }

    public void setIssueData(long issueData) {
        this.issueData = issueData;
    }

    public void setOrderData(long orderData) {
        this.orderData = orderData;
    }

    public void setResponse_id(int response_id) {
        this.response_id = response_id;
    }

    public long getWorkOrderId() {
        return workOrderId;
    }

    public String getWorkOrderIds() {
        return workOrderIds;
    }

    public long getJobId() {
        return jobId;
    }

    public long getReferenceId() {
        return referenceId;
    }

    public boolean isPrintRequest() {
        return printRequest;
    }

    public void setWorkOrders(Vector workOrders) {
        this.workOrders = workOrders;
    }
}
