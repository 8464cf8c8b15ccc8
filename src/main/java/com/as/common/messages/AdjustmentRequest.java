package com.as.common.messages;

import com.as.common.Message;

/**
 * Request for the adjustable batch items of a department batch on the issue slip.
 */
public class AdjustmentRequest extends Message {

    private static final long serialVersionUID = 1L;

    /**
     * All three fields are write-only here; unset ids read 0 and an unset source null.
     */
    private long batchId;
    private long departmentId;
    private String source;

    public void setBatchId(long batchId) {
        this.batchId = batchId;
    }

    public void setDepartmentId(long departmentId) {
        this.departmentId = departmentId;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
