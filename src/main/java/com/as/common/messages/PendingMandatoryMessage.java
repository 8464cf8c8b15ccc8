package com.as.common.messages;

import java.util.Vector;

/**
 * Report of lots still missing mandatory items: the lot lookup's reply ("MAND_ITEMS") whose lots
 * are the records of the report.
 */
public class PendingMandatoryMessage extends BatchPositionMessage {

    private static final long serialVersionUID = 1L;

    /**
     * Returns getLots() itself, under the name the report reads its rows by.
     */
    public Vector getRecords() {
        return getLots();
    }
}
