/*
 * Mutable serializable line of a worker's job rate sheet that pairs a job and an item, with its
 * type and style, with a rate, the units that rate applies to, a capacity and a time. Every field
 * but entryId has a setter, so a caller can fill a row field by field, while entryId can arrive
 * only through deserialization. The amounts are BigDecimal, which keeps decimal rates exact, and
 * stay null until set, while the ids and the time default to zero.
 */
package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One job rate line of a worker: job, item, type, style, rate, capacity and time.
 */
public class JobRateItem implements Serializable {

    /**
     * Fixed at 1 so serialized rows stay readable across builds; changing it makes rows serialized
     * earlier fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private BigDecimal capacity;
    private long itemId;
    private String itemName;
    private long jobId;
    private String jobName;
    /**
     * A free-form flag string that the class never checks; it starts null.
     */
    private String modifyFlag;
    private BigDecimal perUnits;
    private BigDecimal rate;
    private long styleId;
    private long time;
    /**
     * An int, unlike the long ids around it, so its getter and setter take and return int.
     */
    private int tranId;
    private long typeId;
    private long entryId;

    public BigDecimal getCapacity() {
        return capacity;
    }

    public void setCapacity(BigDecimal capacity) {
        this.capacity = capacity;
    }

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

    public String getModifyFlag() {
        return modifyFlag;
    }

    public void setModifyFlag(String modifyFlag) {
        this.modifyFlag = modifyFlag;
    }

    public BigDecimal getPerUnits() {
        return perUnits;
    }

    public void setPerUnits(BigDecimal perUnits) {
        this.perUnits = perUnits;
    }

    public BigDecimal getRate() {
        return rate;
    }

    public void setRate(BigDecimal rate) {
        this.rate = rate;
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

    public int getTranId() {
        return tranId;
    }

    public void setTranId(int tranId) {
        this.tranId = tranId;
    }

    public long getTypeId() {
        return typeId;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    public long getEntryId() {
        return entryId;
    }
}
