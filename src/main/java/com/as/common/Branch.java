package com.as.common;

import java.io.Serializable;

/**
 * A branch of the master data.
 */
public class Branch implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * This class has no setter, so the name cannot be changed through it.
     */
    private String name;

    public String getName() {
        return name;
    }
}
