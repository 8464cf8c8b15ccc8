package com.as.common.messages;

import java.io.Serializable;

/**
 * Item found by name for a report filter.
 */
public class Item implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * There is no setter, so this is filled only when deserialized and is 0 on a new instance.
     */
    private long id;

    public long getId() {
        return id;
    }
}
