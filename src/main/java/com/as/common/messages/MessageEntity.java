package com.as.common.messages;

import java.io.Serializable;

/**
 * Base of records that name their own kind of message.
 */
public abstract class MessageEntity implements Serializable {

    /**
     * Keep equal on both sides; subclasses are serialized together with this base.
     */
    private static final long serialVersionUID = 1L;


    /**
     * Returns the name of the kind of record this is.
     */
    public abstract String _getMessageName();
}
