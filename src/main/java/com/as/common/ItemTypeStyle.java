package com.as.common;

import java.io.Serializable;

/**
 * A type and style picked for an item.
 */
public class ItemTypeStyle implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Read-only here: both ids stay 0 unless filled from outside this class.
     */
    private long styleId;
    private long typeId;

    public long getStyleId() {
        return styleId;
    }

    public long getTypeId() {
        return typeId;
    }
}
