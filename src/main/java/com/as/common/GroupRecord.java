package com.as.common;

import java.io.Serializable;

/**
 * An item group of the master data.
 */
public class GroupRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Read-only here: id stays 0 and name null unless filled from outside this class.
     */
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
