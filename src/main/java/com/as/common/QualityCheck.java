package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One quality check of a job.
 */
public class QualityCheck implements Serializable {

    private static final long serialVersionUID = 1L;

    private String description;
    private long itemId;
    private long jobId;
    private String mode;
    private String name;
    private BigDecimal quantity;
    private String status;

    public String getDescription() {
        return description;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public long getJobId() {
        return jobId;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public String getStatus() {
        return status;
    }
}
