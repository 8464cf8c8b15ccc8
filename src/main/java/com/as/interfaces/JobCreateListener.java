package com.as.interfaces;

import com.as.common.messages.JobCreatedMessage;

/**
 * Told by the message hub whether the server created a job.
 */
public interface JobCreateListener {

    /**
     * Called with the server's reply when the job was created.
     */
    void job_created_sucessfully(JobCreatedMessage message);

    /**
     * Called with the server's reply when it was not.
     */
    void job_created_failed(JobCreatedMessage message);
}
