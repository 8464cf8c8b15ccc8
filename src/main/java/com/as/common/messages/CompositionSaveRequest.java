/*
 * Carries a composition save or delete: the art number is stored as key, the entry lines as a
 * vector of CompositionItem, and the request type as masterCode, while the reply fills failMessage
 * and response_id. Setter names differ from the fields they fill, so setArtNo feeds getKey,
 * setItems feeds getEntries and setRequestType feeds getMasterCode.
 */
package com.as.common.messages;

import com.as.common.Message;
import java.util.Vector;

/**
 * Saves or deletes the composition of an art number; returned with the result.
 */
public class CompositionSaveRequest extends Message {

    private static final long serialVersionUID = 1L;

    private String key;
    /**
     * False by default, so a request counts as a save unless setDeletionRequest(true) is called.
     */
    private boolean deletionRequest;
    private long itemId;
    /**
     * Kept by reference in setItems, not copied.
     */
    private Vector<CompositionItem> entries;
    private String masterCode;
    private long sis_id;
    private String failMessage;
    /**
     * Zero until the reply sets it through setResponse_id.
     */
    private int response_id;

    public String getKey() {
        return key;
    }

    public void setArtNo(String key) {
        this.key = key;
    }

    public void setDeletionRequest(boolean deletionRequest) {
        this.deletionRequest = deletionRequest;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public Vector<CompositionItem> getEntries() {
        return entries;
    }

    public void setItems(Vector<CompositionItem> entries) {
        this.entries = entries;
    }

    public String getMasterCode() {
        return masterCode;
    }

    public void setRequestType(String masterCode) {
        this.masterCode = masterCode;
    }

    public long getSis_id() {
        return sis_id;
    }

    public void setSis_id(long sis_id) {
        this.sis_id = sis_id;
    }

    public String getFailMessage() {
        return failMessage;
    }

    public int getResponse_id() {
        return response_id;
    }

    public long getItemId() {
        return itemId;
    }

    public boolean isDeletionRequest() {
        return deletionRequest;
    }

    public void setFailMessage(String failMessage) {
        this.failMessage = failMessage;
    }

    public void setResponse_id(int response_id) {
        this.response_id = response_id;
    }
}
