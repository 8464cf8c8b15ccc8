package com.as.common.messages;

import java.io.Serializable;

/**
 * Document attached to a slip, identified by its document type.
 */
public class DocumentRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * There is no setter, so this is filled only by deserialization and is null on a new instance.
     */
    private String documentType;

    public String getDocumentType() {
        return documentType;
    }
}
