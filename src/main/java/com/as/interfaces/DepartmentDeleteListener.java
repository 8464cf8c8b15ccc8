package com.as.interfaces;

/**
 * Told by the message hub when a master record was modified or renamed, or when that failed.
 * The flag says whether this client sent the request; the longs are the type of the record and the
 * id the server gave.
 */
public interface DepartmentDeleteListener {

    /**
     * oldName is the name before the change. targetId is the id the server gave.
     */
    void prd_modify_sucessfully(Boolean originalClient, String name, long typeId, String oldName, long targetId);

    /**
     * reason says why the server refused the change.
     */
    void prd_modify_failed(Boolean originalClient, String name, int reason, long typeId);

    /**
     * newName replaces oldName. targetId is the id the server gave.
     */
    void prd_renamed_sucessfully(Boolean originalClient, String newName, long typeId, String oldName, long targetId);

    void prd_renamed_failed(Boolean originalClient, String name, int reason, long typeId);
}
