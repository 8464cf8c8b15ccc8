/*
 * Read-only serializable requirement line with its own id, the job and lot it belongs to, and the
 * previous and required quantities as BigDecimal, which are null when absent.
 */
package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One requirement line of the requirement sheet.
 */
public class RequirementLine implements Serializable {

    private static final long serialVersionUID = 1L;

    private long id;
    private long jobId;
    private long lotId;
    private BigDecimal previous;
    private BigDecimal required;

    public long getId() {
        return id;
    }

    public long getJobId() {
        return jobId;
    }

    public long getLotId() {
        return lotId;
    }

    public BigDecimal getPrevious() {
        return previous;
    }

    public BigDecimal getRequired() {
        return required;
    }
}
