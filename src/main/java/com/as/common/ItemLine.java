package com.as.common;

import java.io.Serializable;
import java.util.Vector;

/**
 * One line of a job: an item with its job relations (the line's details) and its entries.
 */
public class ItemLine implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Raw Vectors: elements are untyped and callers cast what they take out.
     */
    private Vector entries;
    private long id;
    private long itemId;
    private long jobId;
    private Vector relations;

    /**
     * Entries can be set but never read back through this class.
     */
    public void setEntries(Vector entries) {
        this.entries = entries;
    }

    public long getId() {
        return id;
    }

    public long getItemId() {
        return itemId;
    }

    public long getJobId() {
        return jobId;
    }

    public Vector getRelations() {
        return relations;
    }

    public void setDetails(Vector relations) {
        // setDetails fills the vector getRelations returns, and keeps the same object, so changes
        // through either reference show in both.
        this.relations = relations;
    }
}
