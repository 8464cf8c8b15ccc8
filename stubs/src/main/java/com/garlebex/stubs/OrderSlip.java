package com.garlebex.stubs;

import com.as.common.messages.IssueLine;
import com.as.common.messages.OrderLine;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * An order slip: the items ordered from a process (its order lines), the material issued for it
 * from the store (its issue lines), the lot the material went into, and what has been received
 * against each order line so far.
 */
final class OrderSlip {

    long id;
    long orderNo;
    String orderRef;
    String name;
    long processId;
    long lotId;
    String remarks;
    Date date;
    Vector<OrderLine> orderLines = new Vector<>();
    Vector<IssueLine> issueLines = new Vector<>();
    /** Received quantity by order line id. */
    final Map<Long, BigDecimal> received = new HashMap<>();

    BigDecimal remaining(OrderLine line) {
        BigDecimal ordered = line.getQuantity() != null ? line.getQuantity() : BigDecimal.ZERO;
        return ordered.subtract(received.getOrDefault(line.getLineId(), BigDecimal.ZERO));
    }
}
