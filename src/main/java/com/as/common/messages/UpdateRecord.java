package com.as.common.messages;

import java.io.Serializable;

/**
 * Update notice handled by the production views.
 */
public class UpdateRecord implements Serializable {

    /**
     * Keep at 1 so instances serialized earlier can still be read.
     */
    private static final long serialVersionUID = 1L;
}
