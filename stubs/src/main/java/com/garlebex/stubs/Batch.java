package com.garlebex.stubs;

import java.math.BigDecimal;
import java.util.Date;

/**
 * One item line of a lot at a department, job, worker and machine (a job card line), or of the
 * store (department 0: the opening stock of the seed, returned or finished goods). The lines a
 * slip makes at one place share a batch number, which is what the slip forms list as "a batch".
 */
final class Batch {

    long id;
    long batchNo;
    /** 0 for store stock that belongs to no lot. */
    long lotId;
    long departmentId;
    long processId;
    /** 0 for the store. */
    long jobId;
    long workerId;
    long machineId;
    long itemId;
    long typeId;
    long styleId;
    BigDecimal qtyIn = BigDecimal.ZERO;
    /** Issued, passed, transferred, shifted or converted onward. */
    BigDecimal sent = BigDecimal.ZERO;
    /** Returned to the store. */
    BigDecimal returned = BigDecimal.ZERO;
    /** The material rate, and the job rate, rate quantity and pay quantity of the job done. */
    BigDecimal rate = BigDecimal.ZERO;
    BigDecimal jobRate = BigDecimal.ZERO;
    BigDecimal rateQty = BigDecimal.ONE;
    BigDecimal payQty = BigDecimal.ZERO;
    /** The slip that made the line, its type (O opening stock, I, Q, N, T, R, S, C, W, P) and challan. */
    long slipId;
    String slipType;
    String challanNo;
    /** The line the quantity came from (0 for none). */
    long sourceId;
    String remarks;
    Date date;
    /** The date of the latest slip that moved the line. */
    Date lastDate;
    boolean cleared;
    Date clearDate;

    BigDecimal balance() {
        return qtyIn.subtract(sent).subtract(returned);
    }

    boolean sameItem(long item, long type, long style) {
        return itemId == item && typeId == type && styleId == style;
    }
}
