package com.as.interfaces;

/**
 * Told by the message hub when a master record was deleted, or when the server refused to delete
 * it. The flag says whether this client sent the request; the last long is the record's type.
 */
public interface DeleteListener {

    /**
     * originalClient is true when this client sent the request. typeId is the record's type.
     */
    void prd_deleted_sucessfully(Boolean originalClient, String name, long typeId);

    /**
     * reason says why the server refused the delete.
     */
    void prd_deleted_failed(Boolean originalClient, String name, int reason, long typeId);
}
