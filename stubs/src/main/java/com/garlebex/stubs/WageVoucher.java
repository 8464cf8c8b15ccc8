package com.garlebex.stubs;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A wage posting to a worker's account: the wages generated for the work of a period (credit),
 * or the wages disallowed on a batch (debit), with the amount and what it was for.
 */
final class WageVoucher {

    long id;
    Date date;
    /** G generated wages, D disallowed wages. */
    String kind;
    long accountId;
    BigDecimal amount = BigDecimal.ZERO;
    String narration;
    /** The batch line the posting is for (0: a period's work). */
    long batchId;
}
