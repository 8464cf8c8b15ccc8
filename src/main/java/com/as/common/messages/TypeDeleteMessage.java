package com.as.common.messages;

import com.as.common.Message;

/**
 * Notice from the server that an item type was deleted.
 */
public class TypeDeleteMessage extends Message {

    /**
     * Keep at 1 so instances serialized earlier can still be read.
     */
    private static final long serialVersionUID = 1L;
}
