package com.garlebex.stubs;

import java.math.BigDecimal;
import java.util.List;
import java.util.stream.Collectors;

/**
 * What the work order and batch tests read back from the stand-in's store: work orders, stock
 * work orders, batch lines and lots, each found by what the test gave it (remarks, names).
 */
public final class WorkStoreView {

    private WorkStoreView() {
    }

    private static Store store() {
        return TestServer.start().getStore();
    }

    /** The work order with the remarks: "in item:qty:done ... / out item:qty:done ...", or null. */
    public static synchronized String workOrder(String remarks) {
        // The first order whose remarks match wins, so tests should give each order distinct
        // remarks. Null remarks throws.
        for (WorkOrder order : store().workOrders) {
            if (remarks.equals(order.remarks)) {
                return "priority " + order.priority + " in" + lines(order.in) + " / out" + lines(order.out);
            }
        }
        return null;
    }

    private static String lines(List<WorkOrder.Line> lines) {
        // stripTrailingZeros plus toPlainString gives "2.5" for 2.500 and "10" for 10.00 (not
        // "1E+1"), so expected strings need no scale.
        return lines.stream().map(l -> " " + l.itemId + ":" + l.quantity.stripTrailingZeros().toPlainString() + ":"
                + l.done.stripTrailingZeros().toPlainString()).collect(Collectors.joining());
    }

    /** The id of the work order with the remarks, or 0. */
    public static synchronized long workOrderId(String remarks) {
        // Returns 0 when nothing matches, never throws.
        return store().workOrders.stream().filter(o -> remarks.equals(o.remarks)).mapToLong(o -> o.id).findFirst().orElse(0);
    }

    /** The stock work order with the description: "job J qty Q order O lines item:qty ...", or null. */
    public static synchronized String stockOrder(String description) {
        for (StockOrder order : store().stockOrders) {
            if (description.equals(order.description)) {
                return "job " + order.jobId + " qty " + order.quantity + " lines" + order.lines.stream()
                        .map(l -> " " + l.getItemId() + ":" + l.getQuantity().stripTrailingZeros().toPlainString())
                        .collect(Collectors.joining());
            }
        }
        return null;
    }

    /** The id of the lot with the name, or 0. */
    public static synchronized long lot(String name) {
        return store().lots.stream().filter(l -> name.equals(l.name)).mapToLong(l -> l.id).findFirst().orElse(0);
    }

    /** The ids of the lot's job lines held by the worker, oldest first. */
    public static synchronized List<Long> lines(long lotId, long workerId) {
        // Only lines with a job id above 0 count, kept in store order.
        return store().batches.stream().filter(b -> b.lotId == lotId && b.workerId == workerId && b.jobId > 0)
                .map(b -> b.id).collect(Collectors.toList());
    }

    /** The amounts of the wages generated (G) or disallowed (D) to the account, oldest first. */
    public static synchronized List<String> wages(String kind, long accountId) {
        // The kind must match exactly, as "G" or "D".
        return store().wageVouchers.stream().filter(v -> kind.equals(v.kind) && v.accountId == accountId)
                .map(v -> v.amount.stripTrailingZeros().toPlainString()).collect(Collectors.toList());
    }

    public static synchronized boolean cleared(long lineId) {
        return store().batch(lineId).cleared;
    }

    public static synchronized long worker(long lineId) {
        return store().batch(lineId).workerId;
    }

    public static synchronized long batchNo(long lineId) {
        return store().batch(lineId).batchNo;
    }

    public static synchronized String remarks(long lineId) {
        return store().batch(lineId).remarks;
    }

    public static synchronized String lotRemarks(long lotId) {
        return store().lot(lotId).remarks;
    }

    public static synchronized BigDecimal balance(long lineId) {
        return store().batch(lineId).balance();
    }
}
