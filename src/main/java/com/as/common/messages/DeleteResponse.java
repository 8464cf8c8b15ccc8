/*
 * Carries the outcome of a deletion: a fail message, message type and key, a size, a
 * financial-year start date, and vectors of adjustments, batches and entries. Only getters are
 * declared, so nothing in this class writes these fields.
 */
package com.as.common.messages;

import com.as.common.Message;
import java.util.Date;
import java.util.Vector;

/**
 * Result of a deletion, with the refreshed entries and adjustments.
 */
public class DeleteResponse extends Message {

    private static final long serialVersionUID = 1L;

    /**
     * Raw Vectors; readers must cast each element.
     */
    private Vector adjustments;
    private Vector batches;
    private Vector entries;
    private String failMessage;
    private Date fy_from_date;
    private String messageType;
    private String msg_key;
    /**
     * An int count held on its own, not derived from the size of any vector here.
     */
    private int size;

    public Vector getAdjustments() {
        return adjustments;
    }

    public Vector getBatches() {
        return batches;
    }

    public Vector getEntries() {
        return entries;
    }

    public String getFailMessage() {
        return failMessage;
    }

    public Date getFy_from_date() {
        return fy_from_date;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getMsg_key() {
        return msg_key;
    }

    public int getSize() {
        return size;
    }
}
