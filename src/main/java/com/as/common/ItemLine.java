package com.as.common;

import java.io.Serializable;
import java.util.Vector;

/**
 * One item of an item message with its job relations.
 */
public class ItemLine implements Serializable {

    private static final long serialVersionUID = 1L;

    private long itemId;
    private Vector relations;

    public long getItemId() {
        return itemId;
    }

    public Vector getRelations() {
        return relations;
    }
}
