package com.as.common;

import java.io.Serializable;

/**
 * A party of the master data.
 */
public class Party implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * name has no setter, so it stays null unless deserialization fills it.
     */
    private String name;

    public String getName() {
        return name;
    }
}
