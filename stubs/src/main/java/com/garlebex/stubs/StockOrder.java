package com.garlebex.stubs;

import com.as.common.CostItem;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Vector;

/**
 * A stock work order: for a business (an account) and a job, the quantity to make and the store
 * stock specified for it, batch by batch; it may be placed against a work order.
 */
final class StockOrder {

    long id;
    /** Counted per company, from 1. */
    long number;
    Date date;
    long accountId;
    long jobId;
    int quantity;
    String description;
    /** The work order it was placed against (0 for none). */
    long workOrderId;
    /** The stock specified: the form's rows, each naming a store batch line. */
    final Vector<CostItem> lines = new Vector<>();
    /** The value of the stock specified: quantity times the batch line's rate. */
    BigDecimal amount = BigDecimal.ZERO;
}
