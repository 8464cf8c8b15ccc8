/*
 * Carries a print request for one slip, named by its id, slip type and document type.
 */
package com.as.common.messages;

import com.as.common.Message;

/**
 * Asks the server to print a slip document.
 */
public class PrintRequestMessage extends Message {

    private static final long serialVersionUID = 1L;

    /**
     * The class has only setters, so these values are carried in its serialized form; the strings
     * stay null and the id stays 0 until set.
     */
    private String documentType;
    private boolean printRequest;
    private long slipId;
    private String slipType;

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public void setPrintRequest(boolean printRequest) {
        this.printRequest = printRequest;
    }

    public void setSlipId(long slipId) {
        this.slipId = slipId;
    }

    public void setSlipType(String slipType) {
        this.slipType = slipType;
    }
}
