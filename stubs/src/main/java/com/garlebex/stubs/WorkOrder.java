package com.garlebex.stubs;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Vector;

/**
 * A work order as the stand-in keeps it: the process it is for, its priority, the items to issue
 * into it (in lines, with what has been issued against each) and the items it is to make (out
 * lines, with what the stock work orders placed against it have completed).
 */
final class WorkOrder {

    long id;
    /** Counted per company, from 1. */
    long orderNo;
    Date date;
    long processId;
    /** The form's 1 to 5 choice, shown as the priority in the work order report. */
    int priority;
    String remarks;
    final Vector<Line> in = new Vector<>();
    final Vector<Line> out = new Vector<>();

    /** One in or out line. */
    static final class Line {
        long id;
        long itemId;
        long typeId;
        long styleId;
        BigDecimal quantity = BigDecimal.ZERO;
        String remarks;
        /** In lines: issued so far. Out lines: completed so far. */
        BigDecimal done = BigDecimal.ZERO;

        BigDecimal balance() {
            return quantity.subtract(done);
        }
    }
}
