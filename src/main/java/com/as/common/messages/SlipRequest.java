/*
 * Identifies a lot issue for a quality-slip lookup. The sender sets the issue id, batch and lot
 * numbers, lot name, article number, master lot id, reference, remarks and request type. Only the
 * batch number, issue id and request type have getters here; the other values are set-only and
 * reach the receiver inside the serialized object.
 */
package com.as.common.messages;

import com.as.common.Message;

/**
 * Asks for the quality slip of a lot issue, to show it in the quality slip dialog.
 */
public class SlipRequest extends Message {

    private static final long serialVersionUID = 1L;

    private String artNo;
    private long batchNo;
    private long issueId;
    private String lotName;
    private long lotNo;
    /**
     * masterLotId is a String while lotNo is a long; they are set separately and nothing here ties
     * them together.
     */
    private String masterLotId;
    private String reference;
    private String remarks;
    private String requestType;

    public void setArtNo(String artNo) {
        this.artNo = artNo;
    }

    public void setBatchNo(long batchNo) {
        this.batchNo = batchNo;
    }

    public void setIssueId(long issueId) {
        this.issueId = issueId;
    }

    public void setLotName(String lotName) {
        this.lotName = lotName;
    }

    public void setLotNo(long lotNo) {
        this.lotNo = lotNo;
    }

    public void setMasterLotId(String masterLotId) {
        this.masterLotId = masterLotId;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public long getBatchNo() {
        return batchNo;
    }

    public long getIssueId() {
        return issueId;
    }

    public String getRequestType() {
        return requestType;
    }
}
