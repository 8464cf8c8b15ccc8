package com.as.common;

import java.io.Serializable;

/**
 * A size of the master data.
 */
public class ItemSize implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Read-only here: the id stays 0 unless filled from outside this class.
     */
    private long id;

    public long getId() {
        return id;
    }
}
