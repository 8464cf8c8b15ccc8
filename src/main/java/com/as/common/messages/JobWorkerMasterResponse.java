package com.as.common.messages;

import com.as.common.Message;
import java.util.Vector;

/**
 * Jobs and workers of the job-worker master, pushed by the server.
 */
public class JobWorkerMasterResponse extends Message {

    private static final long serialVersionUID = 1L;

    /**
     * Only getters exist, so an instance built here reads null jobs and 0 workers.
     */
    private Vector jobs;
    private long workers;

    public Vector getJobs() {
        return jobs;
    }

    public long getWorkers() {
        return workers;
    }
}
