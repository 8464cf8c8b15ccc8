package com.as.common.messages;

/**
 * Job card detail request; the reply carries the lot and batches of the card.
 */
public class JobCardMessage extends EcMessage {

    private static final long serialVersionUID = 1L;

    private String jobNo;
    private long lotNo;
    private String oldName;

    public String getJobNo() {
        return jobNo;
    }

    public void setJobNo(String jobNo) {
        this.jobNo = jobNo;
    }

    public long getLotNo() {
        return lotNo;
    }

    public String getOldName() {
        return oldName;
    }

    /**
     * Passes the action on as the inherited request type, so setAction and setRequestType end up
     * setting one value.
     */
    public void setAction(String action) {
        setRequestType(action);
    }
}
