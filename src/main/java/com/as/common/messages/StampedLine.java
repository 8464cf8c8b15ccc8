package com.as.common.messages;

import java.io.Serializable;

/**
 * Line ordered by sequence and then by time stamp.
 */
public class StampedLine implements Serializable {

    /**
     * Changing this value makes instances serialized earlier unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Neither field has a setter in this class, so both read 0 unless filled during
     * deserialization.
     */
    private long sequence;
    private long stamp;

    public long getSequence() {
        return sequence;
    }

    public long getStamp() {
        return stamp;
    }
}
