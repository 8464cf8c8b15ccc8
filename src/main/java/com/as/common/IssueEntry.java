/*
 * Serializable row for one lot open for issue. Every field has a getter and a setter except
 * oldName, which is read-only. The setters store their arguments unchecked, so zero ids and null
 * text or quantity pass straight through.
 */
package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One lot open for issue at a job (work order line) as offered by the issue slip.
 */
public class IssueEntry implements Serializable {

    private static final long serialVersionUID = 1L;

    private String artNo;
    private long id;
    private long itemId;
    private long jobId;
    /**
     * Text reference held beside the numeric jobId; neither setter updates the other, so the two
     * can disagree.
     */
    private String jobRef;
    /**
     * Kept apart from styleId; no code here ties the two together, so they can hold different
     * values.
     */
    private long jobStyleId;
    private long lotId;
    /**
     * lotName, lotNo and lotId are independent fields, so setLotName changes the name only and
     * leaves lotNo and lotId as they were.
     */
    private String lotName;
    private long lotNo;
    /**
     * No setter is declared, so oldName reads null in an entry built with new.
     */
    private String oldName;
    private long processId;
    /**
     * May be null. BigDecimal is immutable, so the value stored by setQuantity cannot change
     * afterwards through the caller's reference.
     */
    private BigDecimal quantity;
    private String remarks;
    private long styleId;
    private long typeId;
    private long workerId;

    public String getArtNo() {
        return artNo;
    }

    public long getId() {
        return id;
    }

    public long getItemId() {
        return itemId;
    }

    public long getJobId() {
        return jobId;
    }

    public String getJobRef() {
        return jobRef;
    }

    public long getJobStyleId() {
        return jobStyleId;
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

    public String getOldName() {
        return oldName;
    }

    public long getProcessId() {
        return processId;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public String getRemarks() {
        return remarks;
    }

    public long getStyleId() {
        return styleId;
    }

    public long getTypeId() {
        return typeId;
    }

    public long getWorkerId() {
        return workerId;
    }

    public void setArtNo(String artNo) {
        this.artNo = artNo;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setJobId(long jobId) {
        this.jobId = jobId;
    }

    public void setJobRef(String jobRef) {
        this.jobRef = jobRef;
    }

    public void setJobStyleId(long jobStyleId) {
        this.jobStyleId = jobStyleId;
    }

    public void setLotId(long lotId) {
        this.lotId = lotId;
    }

    public void setLotNo(long lotNo) {
        this.lotNo = lotNo;
    }

    public void setProcessId(long processId) {
        this.processId = processId;
    }

    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setStyleId(long styleId) {
        this.styleId = styleId;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    public void setWorkerId(long workerId) {
        this.workerId = workerId;
    }
}
