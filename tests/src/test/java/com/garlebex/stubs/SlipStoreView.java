package com.garlebex.stubs;

import java.math.BigDecimal;
import java.util.stream.Collectors;

/**
 * What the conversion, auto slip, job card and order tests read back from the stand-in's store:
 * a lot's number and batch, what is left of an item of a lot at a place, and an order slip's
 * lines with what was received against them, each found by the name the test gave.
 */
public final class SlipStoreView {

    private SlipStoreView() {
    }

    private static Store store() {
        return TestServer.start().getStore();
    }

    private static Lot lot(String name) {
        return store().lots.stream().filter(lot -> name.equals(lot.name)).findFirst().orElse(null);
    }

    /** The number users see of the lot with the name, or 0 when there is none. */
    public static synchronized long lotNo(String name) {
        Lot lot = lot(name);
        return lot != null ? lot.lotNo : 0;
    }

    /** The batch number of the lot's lines in the department. */
    public static synchronized long batchNo(String lotName, long departmentId) {
        // Throws when no lot has the name, unlike lotNo, which gives 0.
        long lotId = lot(lotName).id;
        // Takes the batch number of the first matching line; 0 when the lot has no line in that
        // department.
        return store().batches.stream().filter(line -> line.lotId == lotId && line.departmentId == departmentId)
                .mapToLong(line -> line.batchNo).findFirst().orElse(0);
    }

    /**
     * What is left of the item (any type and style) in the lot's lines in the department (0 for
     * the store), held by the worker unless the worker is 0.
     */
    public static synchronized BigDecimal balance(String lotName, long departmentId, long workerId, long itemId) {
        long lotId = lot(lotName).id;
        // A worker id of 0 drops the worker condition, so lines of every worker are summed.
        return store().batches.stream().filter(line -> line.lotId == lotId && line.departmentId == departmentId
                && (workerId == 0 || line.workerId == workerId) && line.itemId == itemId)
                .map(Batch::balance).reduce(BigDecimal.ZERO, BigDecimal::add).stripTrailingZeros();
    }

    /** How many order slips have the name. */
    public static synchronized long orders(String name) {
        return store().orderSlips.stream().filter(order -> name.equals(order.name)).count();
    }

    /**
     * The lines of the order slip with the name, as "item/type ordered received" each, or null
     * when there is none.
     */
    public static synchronized String orderLines(String name) {
        OrderSlip order = store().orderSlips.stream().filter(o -> name.equals(o.name)).findFirst().orElse(null);
        if (order == null) {
            return null;
        }
        // A line with nothing received shows 0. For example, item 12, type 3, 10.00 ordered and 4
        // received reads "12/3 10 4".
        return order.orderLines.stream().map(line -> line.getItemId() + "/" + line.getTypeId() + " "
                + plain(line.getQuantity()) + " " + plain(order.received.getOrDefault(line.getLineId(), BigDecimal.ZERO)))
                .collect(Collectors.joining(", "));
    }

    /** How many issue lines the order slip with the name has. */
    public static synchronized int issued(String name) {
        // Counts only the first slip with the name; 0 when there is none.
        return store().orderSlips.stream().filter(o -> name.equals(o.name)).mapToInt(o -> o.issueLines.size()).findFirst().orElse(0);
    }

    private static String plain(BigDecimal value) {
        // Stripping 100 gives 1E+2. Plain form turns it back into "100", so texts compare without
        // exponents.
        return value.stripTrailingZeros().toPlainString();
    }
}
