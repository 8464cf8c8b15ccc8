/*
 * Serializable capacity record for one job and item on a machine. Every field except machineId has
 * a getter and a setter that store values as given. machineId has only a getter, so it reads 0 in
 * an instance built with new.
 */
package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Capacity of a machine for one job and item.
 */
public class JobItemEntry implements Serializable {

    private static final long serialVersionUID = 1L;

    private long itemId;
    private String itemName;
    private long jobId;
    private String jobName;
    /**
     * BigDecimal, so it starts null, unlike the long fields, which start at 0.
     */
    private BigDecimal quantity;
    private long styleId;
    /**
     * A plain long with no unit fixed by this class; callers must agree on what it counts.
     */
    private long time;
    private long typeId;
    private long machineId;

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public long getJobId() {
        return jobId;
    }

    public void setJobId(long jobId) {
        this.jobId = jobId;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }

    public long getStyleId() {
        return styleId;
    }

    public void setStyleId(long styleId) {
        this.styleId = styleId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getTypeId() {
        return typeId;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    public long getMachineId() {
        return machineId;
    }
}
