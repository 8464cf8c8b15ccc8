package com.as.common.messages;

import java.math.BigDecimal;
import java.util.Vector;

/**
 * Asks for the adjustable stock entries of an item issued to a job; the reply is the form data of
 * the production dialog.
 */
public class AdjustMessage extends ProductionMessage {

    private static final long serialVersionUID = 1L;

    /**
     * entries has only a getter, so it is null unless the reply carried it.
     */
    private Vector entries;
    /**
     * batchNo, itemId, jobId, quantity, styleId and typeId have setters but no getters here; they
     * go out with the request.
     */
    private long batchNo;
    private long itemId;
    private long jobId;
    private BigDecimal quantity;
    private long styleId;
    private long typeId;

    public Vector getEntries() {
        return entries;
    }

    public void setBatchNo(long batchNo) {
        this.batchNo = batchNo;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setJobId(long jobId) {
        this.jobId = jobId;
    }

    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }

    public void setStyleId(long styleId) {
        this.styleId = styleId;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }
}
