/*
 * Carries a quality-check reply as read-only state: an error text, a vector of Long values and an
 * int request type. No setters are declared, so the fields keep their defaults unless filled when
 * the object is deserialized.
 */
package com.as.common.messages;

import com.as.common.Message;
import java.util.Vector;

/**
 * Quality-check information for the jobs of an issue slip.
 */
public class QualityCheckResponse extends Message {

    private static final long serialVersionUID = 1L;

    private String error;
    private Vector<Long> qualityInfo;
    private int requestType;

    public String getError() {
        return error;
    }

    public Vector<Long> getQualityInfo() {
        return qualityInfo;
    }

    public int getRequestType() {
        return requestType;
    }
}
