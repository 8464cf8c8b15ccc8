package com.garlebex.stubs;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Vector;

/**
 * A saved slip: its header and the quantity each line moved from one batch line to another (a
 * line from or to the store has the store batch on that side).
 */
final class Slip {

    long id;
    /** Counted per slip type. */
    long slipNo;
    /** I issue, Q quality, N return, T transfer, R rejection, S shift, C conversion, W receipt, P production, O order issue. */
    String type;
    Date date;
    long lotId;
    long fromDepartmentId;
    long toDepartmentId;
    long processId;
    long jobId;
    long workerId;
    long machineId;
    /** The batch number the slip made (or worked on, for a conversion). */
    long batchNo;
    long orderId;
    String challanNo;
    BigDecimal grossWeight;
    String remarks;
    final Vector<Line> lines = new Vector<>();

    /** One line of a slip. */
    static final class Line {
        long itemId;
        long typeId;
        long styleId;
        BigDecimal quantity;
        long fromBatchId;
        long toBatchId;
        String remarks;
    }
}
