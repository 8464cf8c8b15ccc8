/*
 * Serializable, read-only filter naming one item, style and type by id; it has only getters, so
 * its values come from the serialized form.
 */
package com.as.common;

import java.io.Serializable;

/**
 * Item, type and style filter of a job.
 */
public class JobItemFilter implements Serializable {

    private static final long serialVersionUID = 1L;

    private long itemId;
    private long styleId;
    private long typeId;

    public long getItemId() {
        return itemId;
    }

    public long getStyleId() {
        return styleId;
    }

    public long getTypeId() {
        return typeId;
    }
}
