package com.as.common.messages;

import java.io.Serializable;
import java.util.Date;

/**
 * Lot tracked on a date: lot number and name, art number and job.
 */
public class LotDetailRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Getters only: a record built here has null fields and zero ids.
     */
    private String artNo;
    private Date date;
    private long jobId;
    private String lotName;
    private long lotNo;

    public String getArtNo() {
        return artNo;
    }

    /**
     * Returns the stored Date itself, so a caller that changes it also changes this record.
     */
    public Date getDate() {
        return date;
    }

    public long getJobId() {
        return jobId;
    }

    public String getLotName() {
        return lotName;
    }

    public long getLotNo() {
        return lotNo;
    }
}
