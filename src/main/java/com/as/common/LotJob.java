package com.as.common;

import java.io.Serializable;

/**
 * A lot at a job as offered by the issue slip.
 */
public class LotJob implements Serializable {

    private static final long serialVersionUID = 1L;

    private String artNo;
    private String description;
    private long jobId;
    private long jobProcessId;
    private String jobRef;
    private long lotId;
    private String lotName;
    private long lotNo;
    private long lotRef;
    private long machineId;
    private long processId;
    private long styleId;
    private long workerId;

    public String getArtNo() {
        return artNo;
    }

    public String getDescription() {
        return description;
    }

    public long getJobId() {
        return jobId;
    }

    public long getJobProcessId() {
        return jobProcessId;
    }

    public String getJobRef() {
        return jobRef;
    }

    public long getLotId() {
        return lotId;
    }

    public String getLotName() {
        return lotName;
    }

    public void setLotName(String lotName) {
        this.lotName = lotName;
    }

    public long getLotNo() {
        return lotNo;
    }

    public long getLotRef() {
        return lotRef;
    }

    public long getMachineId() {
        return machineId;
    }

    public long getProcessId() {
        return processId;
    }

    public long getStyleId() {
        return styleId;
    }

    public long getWorkerId() {
        return workerId;
    }
}
