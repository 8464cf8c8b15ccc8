/*
 * Serializable master-data type with name, status and numeric id; it has only getters, so a new
 * instance reads null, null and 0.
 */
package com.as.common;

import java.io.Serializable;

/**
 * A type of the master data.
 */
public class TypeRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String status;
    private long id;

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public long getId() {
        return id;
    }
}
