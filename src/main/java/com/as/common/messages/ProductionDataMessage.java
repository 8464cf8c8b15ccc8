package com.as.common.messages;

import com.as.common.Message;
import java.util.Vector;

/**
 * Production master data pushed by the server after login.
 */
public class ProductionDataMessage extends Message {

    private static final long serialVersionUID = 1L;

    private Vector<JobRateMessage> batches;
    private Vector entryDetails;
    private Vector groupedEntries;
    private Vector items;
    private Vector jobItems;
    private Vector jobLines;
    private Vector jobs;
    private Vector lineDetails;
    private Vector lineEntries;
    private Vector machineDetails;
    private Vector machines;
    private Object productionConfig;

    public Vector<JobRateMessage> getBatches() {
        return batches;
    }

    public Vector getEntryDetails() {
        return entryDetails;
    }

    public Vector getGroupedEntries() {
        return groupedEntries;
    }

    public Vector getItems() {
        return items;
    }

    public Vector getJobItems() {
        return jobItems;
    }

    public Vector getJobLines() {
        return jobLines;
    }

    public Vector getJobs() {
        return jobs;
    }

    public Vector getLineDetails() {
        return lineDetails;
    }

    public Vector getLineEntries() {
        return lineEntries;
    }

    public Vector getMachineDetails() {
        return machineDetails;
    }

    public Vector getMachines() {
        return machines;
    }

    public Object getProductionConfig() {
        return productionConfig;
    }
}
