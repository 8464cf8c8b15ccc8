package com.as.common;

import java.io.Serializable;

/**
 * One row of a register with its status.
 */
public class RegisterEntry implements Serializable {

    /**
     * Keep this id fixed; changing it makes previously serialized entries unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * No setter: status holds what the serialized object carried, else null.
     */
    private String status;

    public String getStatus() {
        return status;
    }
}
