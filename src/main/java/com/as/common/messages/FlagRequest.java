/*
 * Carries a request to set or remove a flag. It names the flag by id, name and type, and the
 * targets as entry ids or record ids with a record type, plus remarks. Every field can only be
 * written from this class, so an instance cannot be inspected before it is sent. Ids and types
 * read 0 and strings and vectors null until set.
 */
package com.as.common.messages;

import com.as.common.Message;
import java.util.Vector;

/**
 * Sets or removes a flag on ledger entries or lot records.
 */
public class FlagRequest extends Message {

    private static final long serialVersionUID = 1L;

    private boolean deletionRequest;
    private Vector entryIds;
    private String flagName;
    private int flagType;
    private long flag_id;
    private Vector recordIds;
    private int recordType;
    private String remarks;

    public void setDeletionRequest(boolean deletionRequest) {
        this.deletionRequest = deletionRequest;
    }

    /**
     * Stores the caller's vector as is; later changes to it are carried along.
     */
    public void setEntryIds(Vector entryIds) {
        this.entryIds = entryIds;
    }

    public void setFlagName(String flagName) {
        this.flagName = flagName;
    }

    public void setFlagType(int flagType) {
        this.flagType = flagType;
    }

    public void setFlag_id(long flag_id) {
        this.flag_id = flag_id;
    }

    public void setRecordIds(Vector recordIds) {
        this.recordIds = recordIds;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
