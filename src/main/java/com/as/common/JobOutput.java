/*
 * Serializable record of one job output, named by item, style and type ids, that carries the
 * vector of input relations feeding it; every member is read-only.
 */
package com.as.common;

import java.io.Serializable;
import java.util.Vector;

/**
 * One output of a job with its inputs.
 */
public class JobOutput implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * No constructor or setter assigns this, so it is null unless the object was deserialized with
     * it, and callers iterating it must allow for null.
     */
    private Vector<JobInputRelation> inputs;
    private long itemId;
    private long styleId;
    private long typeId;

    public Vector<JobInputRelation> getInputs() {
        return inputs;
    }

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
