package com.as.common.messages;

import com.as.common.Message;

/**
 * Result of saving, updating or deleting an issue entry.
 */
public class StatusMessage extends Message {

    /**
     * Keep at 1; a different value breaks reading instances already serialized.
     */
    private static final long serialVersionUID = 1L;
}
