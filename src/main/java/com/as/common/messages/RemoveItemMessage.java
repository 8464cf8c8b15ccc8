/*
 * Names one input item by id, together with a message key string, for removal from a work order;
 * the sender sets both and the receiver reads them back unchanged.
 */
package com.as.common.messages;

import com.as.common.Message;

/**
 * Removes an input item from a work order.
 */
public class RemoveItemMessage extends Message {

    private static final long serialVersionUID = 1L;

    private long inItemId;
    private String msg_key;

    public void setInItemId(long inItemId) {
        this.inItemId = inItemId;
    }

    public void setMsg_key(String msg_key) {
        this.msg_key = msg_key;
    }

    public long getInItemId() {
        return inItemId;
    }

    public String getMsg_key() {
        return msg_key;
    }
}
