/*
 * Sends the batch, item, job reference, quantity, style and type of a planned issue and brings
 * back any earlier matching issues. The query fields can only be written from this class, and
 * duplicates can only be read.
 */
package com.as.common.messages;

import com.as.common.Message;
import java.math.BigDecimal;
import java.util.Vector;

/**
 * Asks whether an item was already issued for the same batch and job.
 */
public class DuplicateCheckMessage extends Message {

    private static final long serialVersionUID = 1L;

    /**
     * No setter fills it in this class, so it is null on an instance made with new; check for null
     * before reading its size.
     */
    private Vector duplicates;
    private long batchId;
    private long itemId;
    private long jobRefId;
    private BigDecimal qty;
    private long styleId;
    private long typeId;

    public Vector getDuplicates() {
        return duplicates;
    }

    public void setBatchId(long batchId) {
        this.batchId = batchId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setJobRefId(long jobRefId) {
        this.jobRefId = jobRefId;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    public void setStyleId(long styleId) {
        this.styleId = styleId;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }
}
