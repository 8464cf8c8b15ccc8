package com.as.common.messages;

import com.as.common.Message;

/**
 * Notice from the server that an item group was updated.
 */
public class GroupUpdateMessage extends Message {

    /**
     * There are no fields of its own; the type alone carries the notice.
     */
    private static final long serialVersionUID = 1L;
}
