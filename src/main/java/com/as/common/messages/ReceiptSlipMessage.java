/*
 * Holds one receipt slip as a mutable message that the sender fills through setters. The receiver
 * reads back the items, order number, order serial, worker and machine through getters. Entry
 * type, order id, order item id, parent id and process id have setters only and reach the receiver
 * inside the serialized object. Ids are primitive longs, so an unset one reads as 0.
 */
package com.as.common.messages;

import com.as.common.Message;
import java.util.Vector;

/**
 * Receipt slip: items received against a work order from a worker or machine.
 */
public class ReceiptSlipMessage extends Message {

    private static final long serialVersionUID = 1L;

    private String entryType;
    /**
     * Raw Vector, so element types are not checked at compile time and each reader must cast.
     * getItems returns the very reference given to setItems, so later changes to that vector show
     * in the message.
     */
    private Vector items;
    private long machineId;
    private long orderId;
    private long orderItemId;
    private String orderNumber;
    private long orderSerial;
    private long parentId;
    private long processId;
    private long workerId;

    public void setEntryType(String entryType) {
        this.entryType = entryType;
    }

    public void setItems(Vector items) {
        this.items = items;
    }

    public void setMachineId(long machineId) {
        this.machineId = machineId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setOrderItemId(long orderItemId) {
        this.orderItemId = orderItemId;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderSerial(long orderSerial) {
        this.orderSerial = orderSerial;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setProcessId(long processId) {
        this.processId = processId;
    }

    public void setWorkerId(long workerId) {
        this.workerId = workerId;
    }

    public Vector getItems() {
        return items;
    }

    public long getMachineId() {
        return machineId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public long getOrderSerial() {
        return orderSerial;
    }

    public long getWorkerId() {
        return workerId;
    }
}
