package com.as.common.messages;

import java.io.Serializable;

/**
 * Rate line changed in the rate and quantity dialog, identified by its key.
 */
public class RateItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String key;

    public String getKey() {
        return key;
    }
}
