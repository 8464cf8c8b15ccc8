package com.as.common.messages;

import com.as.common.Message;
import java.util.Vector;

/**
 * Report of lots still missing mandatory items.
 */
public class PendingMandatoryMessage extends Message {

    private static final long serialVersionUID = 1L;

    private Vector records;

    public Vector getRecords() {
        return records;
    }
}
