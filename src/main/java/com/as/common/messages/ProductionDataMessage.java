/*
 * Bundles production master data into one message: batches, job items and lines, the relations
 * between items, jobs and inputs, machine details, machines and a config object. Only batches,
 * grouped entries, items, jobs, machines and the config have setters; the other six lists are
 * read-only here. Each getter returns the stored vector itself, so a caller that changes it
 * changes the message.
 */
package com.as.common.messages;

import com.as.common.JobInputRelation;
import com.as.common.ItemJobRelation;
import com.as.common.ItemLine;
import com.as.common.JobItem;
import com.as.common.JobItemEntry;
import com.as.common.JobRateItem;
import com.as.common.Message;
import java.util.Vector;

/**
 * Production master data pushed by the server after login.
 */
public class ProductionDataMessage extends Message {

    private static final long serialVersionUID = 1L;

    /**
     * The typed lists fix their element type, but the raw vectors (groupedEntries, items, jobs and
     * machines) return Object elements that callers must cast.
     */
    private Vector<JobRateMessage> batches;
    /**
     * entryDetails, jobItems, jobLines, lineDetails, lineEntries and machineDetails have no setter
     * here, so they are null unless filled while deserializing.
     */
    private Vector<JobRateItem> entryDetails;
    private Vector groupedEntries;
    private Vector items;
    private Vector<JobItem> jobItems;
    private Vector<ItemLine> jobLines;
    private Vector jobs;
    private Vector<ItemJobRelation> lineDetails;
    private Vector<JobInputRelation> lineEntries;
    private Vector<JobItemEntry> machineDetails;
    private Vector machines;
    /**
     * productionConfig is typed as Object, so a reader must know the concrete type and cast to it.
     * It is null until setProductionConfig runs.
     */
    private Object productionConfig;

    public Vector<JobRateMessage> getBatches() {
        return batches;
    }

    public Vector<JobRateItem> getEntryDetails() {
        return entryDetails;
    }

    public Vector getGroupedEntries() {
        return groupedEntries;
    }

    public Vector getItems() {
        return items;
    }

    public Vector<JobItem> getJobItems() {
        return jobItems;
    }

    public Vector<ItemLine> getJobLines() {
        return jobLines;
    }

    public Vector getJobs() {
        return jobs;
    }

    public Vector<ItemJobRelation> getLineDetails() {
        return lineDetails;
    }

    public Vector<JobInputRelation> getLineEntries() {
        return lineEntries;
    }

    public Vector<JobItemEntry> getMachineDetails() {
        return machineDetails;
    }

    public Vector getMachines() {
        return machines;
    }

    public Object getProductionConfig() {
        return productionConfig;
    }

    public void setBatches(Vector<JobRateMessage> batches) {
        this.batches = batches;
    }

    public void setGroupedEntries(Vector groupedEntries) {
        this.groupedEntries = groupedEntries;
    }

    public void setItems(Vector items) {
        this.items = items;
    }

    public void setJobs(Vector jobs) {
        this.jobs = jobs;
    }

    public void setMachines(Vector machines) {
        this.machines = machines;
    }

    public void setProductionConfig(Object productionConfig) {
        this.productionConfig = productionConfig;
    }
}
