package com.as.common.messages;

import java.io.Serializable;
import java.util.Vector;

/**
 * Order as cached by the client, with its jobs.
 */
public class OrderMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Raw Vector; elements must be Serializable for the order to be sent.
     */
    private Vector jobs;

    public Vector getJobs() {
        return jobs;
    }
}
