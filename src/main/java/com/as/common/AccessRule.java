package com.as.common;

import java.io.Serializable;

/**
 * Access rule of a job detail: which item and process/cost centre a rate applies to.
 */
public class AccessRule implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Nothing in this class assigns these fields, so a new rule holds 0 in each.
     */
    private long itemId;
    private long pcId;
    private long processId;

    public long getItemId() {
        return itemId;
    }

    public long getPcId() {
        return pcId;
    }

    public long getProcessId() {
        return processId;
    }
}
