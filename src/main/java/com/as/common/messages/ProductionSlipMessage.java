/*
 * Carries a production slip: the job, process, machine, order, worker and source lot it belongs
 * to, plus item, batch and issued-item lists. Fields such as batches, editMode, entryMode,
 * jobRateId and jobType have only setters here. details, lotName, referenceName and slipId have
 * only getters. items, jobId, machineId, orderId, processId, remarks, sourceLotId and workerId
 * have both.
 */
package com.as.common.messages;

import com.as.common.Message;
import java.util.Vector;

/**
 * Production slip: items produced and issued for a job and worker.
 */
public class ProductionSlipMessage extends Message {

    private static final long serialVersionUID = 1L;

    /**
     * details, lotName, referenceName and slipId have no setter here, so they hold null or 0
     * unless filled while deserializing.
     */
    private Vector details;
    private String lotName;
    private String referenceName;
    private long slipId;
    /**
     * The list setters store the caller's vector itself, so later edits to that vector show in
     * this message.
     */
    private Vector batches;
    private boolean editMode;
    /**
     * entryMode and jobType are free strings with no allowed values defined here.
     */
    private String entryMode;
    private Vector issuedItems;
    private Vector items;
    /**
     * The id fields are 0 when never set, and a reader cannot tell that apart from an explicit 0.
     */
    private long jobId;
    private long jobRateId;
    private String jobType;
    private long machineId;
    private long orderId;
    private long orderNoId;
    private long processId;
    private long referenceId;
    private String remarks;
    /**
     * The source job, lot and process ids are set independently, and nothing here checks that they
     * belong together.
     */
    private long sourceJobId;
    private long sourceLotId;
    private long sourceProcessId;
    private long workerGroupId;
    private long workerId;

    public Vector getDetails() {
        return details;
    }

    public String getLotName() {
        return lotName;
    }

    public String getReferenceName() {
        return referenceName;
    }

    public long getSlipId() {
        return slipId;
    }

    public void setBatches(Vector batches) {
        this.batches = batches;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setEntryMode(String entryMode) {
        this.entryMode = entryMode;
    }

    public void setIssuedItems(Vector issuedItems) {
        this.issuedItems = issuedItems;
    }

    public void setItems(Vector items) {
        this.items = items;
    }

    public void setJobId(long jobId) {
        this.jobId = jobId;
    }

    public void setJobRateId(long jobRateId) {
        this.jobRateId = jobRateId;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public void setMachineId(long machineId) {
        this.machineId = machineId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setOrderNoId(long orderNoId) {
        this.orderNoId = orderNoId;
    }

    public void setProcessId(long processId) {
        this.processId = processId;
    }

    public void setReferenceId(long referenceId) {
        this.referenceId = referenceId;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSourceJobId(long sourceJobId) {
        this.sourceJobId = sourceJobId;
    }

    public void setSourceLotId(long sourceLotId) {
        this.sourceLotId = sourceLotId;
    }

    public void setSourceProcessId(long sourceProcessId) {
        this.sourceProcessId = sourceProcessId;
    }

    public void setWorkerGroupId(long workerGroupId) {
        this.workerGroupId = workerGroupId;
    }

    public void setWorkerId(long workerId) {
        this.workerId = workerId;
    }

    public Vector getItems() {
        return items;
    }

    public long getJobId() {
        return jobId;
    }

    public long getMachineId() {
        return machineId;
    }

    public long getOrderId() {
        return orderId;
    }

    public long getProcessId() {
        return processId;
    }

    public String getRemarks() {
        return remarks;
    }

    public long getSourceLotId() {
        return sourceLotId;
    }

    public long getWorkerId() {
        return workerId;
    }
}
