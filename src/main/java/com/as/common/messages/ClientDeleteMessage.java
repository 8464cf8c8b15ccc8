package com.as.common.messages;

import com.as.common.Message;

/**
 * Notice from the server that a shared master entry was deleted or renamed.
 */
public class ClientDeleteMessage extends Message {

    /**
     * Adds no fields to Message, so all the content it carries comes from Message.
     */
    private static final long serialVersionUID = 1L;
}
