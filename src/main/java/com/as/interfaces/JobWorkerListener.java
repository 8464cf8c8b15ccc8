package com.as.interfaces;

import com.as.common.messages.CostRecord;

/**
 * Told by the message hub whether the server created or changed a job worker.
 */
public interface JobWorkerListener {

    /**
     * Called when the server created or changed the worker.
     */
    void job_worker_created_sucessfully(CostRecord worker);

    /**
     * Called when the server refused it.
     */
    void job_worker_created_failed(CostRecord worker);
}
