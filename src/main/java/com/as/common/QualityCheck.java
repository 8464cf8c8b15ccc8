package com.as.common;

import java.io.Serializable;

/**
 * One quality check of a job.
 */
public class QualityCheck implements Serializable {

    private static final long serialVersionUID = 1L;

    private long itemId;
    private String mode;
    private String name;

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    /** The check's job id, the same value as the item id. */
    public long getJobId() {
        // Because both getters read one field, setItemId also changes the job id.
        return itemId;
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

    /** The check's status, the same value as the mode ("M" mandatory, "O" optional). */
    public String getStatus() {
        // Because both getters read one field, setMode also changes the status; nothing here
        // restricts which strings mode takes.
        return mode;
    }
}
