package com.as.common.messages;

import java.io.Serializable;

/**
 * Rate line changed in the rate and quantity dialog, identified by its key (the id of its job).
 */
public class RateItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private long key;

    public long getKey() {
        return key;
    }
}
