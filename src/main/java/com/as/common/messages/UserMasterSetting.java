package com.as.common.messages;

import java.io.Serializable;

/**
 * User master settings kept in the client cache.
 */
public class UserMasterSetting implements Serializable {

    /**
     * Keep at 1 so instances serialized earlier can still be read.
     */
    private static final long serialVersionUID = 1L;
}
