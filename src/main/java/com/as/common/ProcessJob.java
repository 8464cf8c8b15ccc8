package com.as.common;

import java.io.Serializable;
import java.util.HashMap;

/**
 * One job of a process in sequence.
 */
public class ProcessJob implements Serializable {

    private static final long serialVersionUID = 1L;

    private HashMap extra;
    private String extraLines;
    private String jobHrs;
    private long jobId;
    private long outItem;
    private long processId;
    private long seqNo;
    private long styleId;
    private String type;

    public HashMap getExtra() {
        return extra;
    }

    public void setExtraLines(String extraLines) {
        this.extraLines = extraLines;
    }

    public void setJobHrs(String jobHrs) {
        this.jobHrs = jobHrs;
    }

    public long getJobId() {
        return jobId;
    }

    public void setOutItem(long outItem) {
        this.outItem = outItem;
    }

    public long getProcessId() {
        return processId;
    }

    public long getSeqNo() {
        return seqNo;
    }

    public long getStyleId() {
        return styleId;
    }

    public String getType() {
        return type;
    }
}
