/*
 * Holds a delivery mode save: name, previous name, description, reference, request type, a date
 * and a details vector, all set through setters. Only name, oldName and requestType can be read
 * back.
 */
package com.as.common.messages;

import com.as.common.Message;
import java.util.Vector;

/**
 * Saves a delivery mode with its details.
 */
public class DeliverySetupRequest extends Message {

    private static final long serialVersionUID = 1L;

    /**
     * java.sql.Date, unlike the java.util.Date used by the other messages; it is a subclass of
     * java.util.Date that models an SQL DATE value.
     */
    private java.sql.Date date;
    private String description;
    /**
     * Raw Vector kept by reference; element types are not checked.
     */
    private Vector details;
    private String name;
    /**
     * Kept alongside name, so both names travel in one message.
     */
    private String oldName;
    private String reference;
    private String requestType;

    public void setDate(java.sql.Date date) {
        this.date = date;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetails(Vector details) {
        this.details = details;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOldName(String oldName) {
        this.oldName = oldName;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public String getName() {
        return name;
    }

    public String getOldName() {
        return oldName;
    }

    public String getRequestType() {
        return requestType;
    }
}
