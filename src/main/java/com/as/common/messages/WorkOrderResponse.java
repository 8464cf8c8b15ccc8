/*
 * Reply to a work order input item request, carrying a message key and an int response id, each
 * with a plain getter and setter.
 */
package com.as.common.messages;

import com.as.common.Message;

/**
 * Result of adding, updating or removing a work order input item.
 */
public class WorkOrderResponse extends Message {

    private static final long serialVersionUID = 1L;

    /**
     * WorkOrderItemRequest has a key field of the same name.
     */
    private String msg_key;
    private int response_id;

    public String getMsg_key() {
        return msg_key;
    }

    public int getResponse_id() {
        return response_id;
    }

    public void setMsg_key(String msg_key) {
        this.msg_key = msg_key;
    }

    public void setResponse_id(int response_id) {
        this.response_id = response_id;
    }
}
