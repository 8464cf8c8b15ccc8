package com.as.common.messages;

import java.io.Serializable;

/**
 * Category of an item with the job item it belongs to.
 */
public class ItemCategory implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * There is no setter, so this is filled only when deserialized and is 0 on a new instance.
     */
    private long jobItemId;

    public long getJobItemId() {
        return jobItemId;
    }
}
