package com.as.common.messages;

import com.as.common.Message;
import java.util.Vector;

/**
 * Lot records found for the auto return slip.
 */
public class LotResultMessage extends Message {

    private static final long serialVersionUID = 1L;

    /**
     * Null unless the sender filled it; check before iterating.
     */
    private Vector records;

    public Vector getRecords() {
        return records;
    }
}
