/*
 * Carries a raw vector of records to save plus a request type string. The sender sets both, and
 * the receiver reads back the same vector reference and casts each element itself.
 */
package com.as.common.messages;

import com.as.common.Message;
import java.util.Vector;

/**
 * Saves the checked rows of the auto quality slip.
 */
public class SaveRequest extends Message {

    private static final long serialVersionUID = 1L;

    private Vector records;
    private String requestType;

    public void setRecords(Vector records) {
        this.records = records;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public Vector getRecords() {
        return records;
    }

    public String getRequestType() {
        return requestType;
    }
}
