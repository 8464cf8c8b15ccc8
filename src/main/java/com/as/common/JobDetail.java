package com.as.common;

import java.io.Serializable;
import java.util.Vector;

/**
 * One detail of a job record with the access rules that apply to it.
 */
public class JobDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    private Vector accessRules;
    private long jobId;
    private long pcId;
    private long processId;
    private long rateId;

    public Vector getAccessRules() {
        return accessRules;
    }

    public long getJobId() {
        return jobId;
    }

    public long getPcId() {
        return pcId;
    }

    public long getProcessId() {
        return processId;
    }

    public long getRateId() {
        return rateId;
    }
}
