/*
 * Reports a deleted line item's id, name and int response id through getters only; no setter
 * exists here, so unset values read 0 and null.
 */
package com.as.common.messages;

import com.as.common.Message;

/**
 * Result of deleting a machine line item.
 */
public class LineItemDeleteMessage extends Message {

    private static final long serialVersionUID = 1L;

    private long id;
    private String name;
    private int responseId;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getResponseId() {
        return responseId;
    }
}
