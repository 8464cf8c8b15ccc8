package com.as.common;

import java.io.Serializable;

/**
 * A secondary classification of the master data.
 */
public class SecondaryClassification implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * No setter: name holds what the serialized object carried, else null.
     */
    private String name;

    public String getName() {
        return name;
    }
}
