/*
 * Carries a rename as the old and new name, the id and type of the thing renamed, and an int
 * status. Every field has both a getter and a setter, though two setter names differ from their
 * getters.
 */
package com.as.common.messages;

import com.as.common.Message;

/**
 * Renames a job, quality check, process, worker or machine.
 */
public class RenameMessage extends Message {

    private static final long serialVersionUID = 1L;

    private String newName;
    private String oldName;
    private long referenceId;
    private long referenceType;
    private int status;

    public String getNewName() {
        return newName;
    }

    public void setNewName(String newName) {
        this.newName = newName;
    }

    public String getOldName() {
        return oldName;
    }

    public void setOldName(String oldName) {
        this.oldName = oldName;
    }

    public long getReferenceId() {
        return referenceId;
    }

    /**
     * Writes referenceId, so the value comes back from getReferenceId rather than from any
     * getTargetId.
     */
    public void setTargetId(long referenceId) {
        this.referenceId = referenceId;
    }

    public long getReferenceType() {
        return referenceType;
    }

    /**
     * Writes referenceType, read back through getReferenceType; the type is held as a long, while
     * status is an int.
     */
    public void setTypeId(long referenceType) {
        this.referenceType = referenceType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
