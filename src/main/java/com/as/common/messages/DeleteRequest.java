/*
 * Identifies an entry to delete by id, record id, type id and name, each set and read through
 * plain accessors.
 */
package com.as.common.messages;

import com.as.common.Message;

/**
 * Request to delete a master entry (job, process or quality check) by id and type.
 */
public class DeleteRequest extends Message {

    private static final long serialVersionUID = 1L;

    private long id;
    private String name;
    /**
     * Held apart from id, so both values travel together; every long here defaults to zero when
     * unset.
     */
    private long recordId;
    private long typeId;

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getRecordId() {
        return recordId;
    }

    public long getTypeId() {
        return typeId;
    }
}
