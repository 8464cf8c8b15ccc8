package com.garlebex.stubs;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A production lot as the stand-in keeps it: made by the first issue slip from the store (or by
 * an order slip), it then moves through the jobs of its process as batches. Its balance is not
 * kept here: it is the sum of its batches' balances (Store.lotBalance).
 */
final class Lot {

    long id;
    /** The lot number users see, counted per company. */
    long lotNo;
    String name;
    String artNo;
    /** The item, type and style the lot makes, where known (an order slip's first output line). */
    long itemId;
    long typeId;
    long styleId;
    long processId;
    /** The order slip the lot was made for (0 for none) and its number. */
    long orderId;
    String orderNo;
    long partyId;
    /** What the first issue put into the lot. */
    BigDecimal quantity = BigDecimal.ZERO;
    /** The department of the last slip that moved the lot. */
    long departmentId;
    /** The job, worker and machine of the last issue, and the jobs issued so far ("12,15"). */
    long jobId;
    long workerId;
    long machineId;
    String jobRef = "";
    /** "O" open, "C" closed (every batch cleared or empty). */
    String status = "O";
    String remarks;
    String tag;
    Date date;
    /** The date of the latest slip on the lot. */
    Date lastDate;

    /** Whether the job is among the jobs issued so far. */
    boolean hasJob(long job) {
        for (String part : jobRef.split(",")) {
            if (!part.isBlank() && Long.parseLong(part.trim()) == job) {
                return true;
            }
        }
        return false;
    }
}
