package com.as.common;

import java.io.Serializable;

/**
 * A unit of the master data.
 */
public class UnitRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * No setter: name holds what the serialized object carried, else null.
     */
    private String name;

    public String getName() {
        return name;
    }
}
