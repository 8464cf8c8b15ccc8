package com.as.common.messages;

import com.as.common.Message;

/**
 * Asks for a lot job card (LJC) or its detail (LJC_DETAIL) to print.
 */
public class JobCardRequest extends Message {

    /**
     * Kept fixed so both ends read the same serialized form; changing it makes streams written
     * under the old value fail to load.
     */
    private static final long serialVersionUID = 1L;

    private boolean duplicateRequest;
    private long id;
    private String type;

    public void setDuplicateRequest(boolean duplicateRequest) {
        this.duplicateRequest = duplicateRequest;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }
}
