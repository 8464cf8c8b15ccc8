package com.as.common;

import java.io.Serializable;

/**
 * A job named in a message.
 */
public class MessageJob implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * jobId has no setter, so it stays 0 unless deserialization fills it.
     */
    private long jobId;

    public long getJobId() {
        return jobId;
    }
}
