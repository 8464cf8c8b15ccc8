package com.as.common;

import java.io.Serializable;

/**
 * An item category of the master data.
 */
public class CategoryRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Neither id has a setter, so a new instance reports 0 for both.
     */
    private long id;
    private long jobItemId;

    public long getId() {
        return id;
    }

    /** The job item the category belongs to. */
    public long getJobItemId() {
        return jobItemId;
    }
}
