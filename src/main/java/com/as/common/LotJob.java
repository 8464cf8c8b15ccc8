/*
 * Mutable serializable record of one lot placed at one job step, as the issue slip offers it. It
 * holds the lot's identity (id, number, reference, name), the job and its job-process link, the
 * process and style, the machine and worker, and the art number and description. Every field has a
 * getter and a setter, so a caller can assemble a row and read it back. Nothing is validated, so
 * ids left unset stay zero and texts stay null.
 */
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
    /**
     * Distinct from both jobId and processId; the setters keep the three independent, so a caller
     * must set each one it needs.
     */
    private long jobProcessId;
    /**
     * A String, unlike the numeric lotRef, so the two references cannot be used in place of each
     * other.
     */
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

    public void setArtNo(String artNo) {
        this.artNo = artNo;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setJobId(long jobId) {
        this.jobId = jobId;
    }

    public void setJobProcessId(long jobProcessId) {
        this.jobProcessId = jobProcessId;
    }

    public void setJobRef(String jobRef) {
        this.jobRef = jobRef;
    }

    public void setLotId(long lotId) {
        this.lotId = lotId;
    }

    public void setLotNo(long lotNo) {
        this.lotNo = lotNo;
    }

    public void setLotRef(long lotRef) {
        this.lotRef = lotRef;
    }

    public void setMachineId(long machineId) {
        this.machineId = machineId;
    }

    public void setProcessId(long processId) {
        this.processId = processId;
    }

    public void setStyleId(long styleId) {
        this.styleId = styleId;
    }

    public void setWorkerId(long workerId) {
        this.workerId = workerId;
    }
}
