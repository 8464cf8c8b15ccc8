package com.garlebex.stubs;

import com.as.common.messages.CostRecord;
import com.as.common.messages.ItemRecord;
import com.as.common.messages.JobCreatedMessage;
import java.math.BigDecimal;

/**
 * What the register tests read from the stand-in's store (the masters and lots they made, found
 * by name, and a lot's lines), and the wage postings they put there as the wage jobs would.
 */
public final class RegisterStoreView {

    private RegisterStoreView() {
    }

    private static Store store() {
        return TestServer.start().getStore();
    }

    public static synchronized long job(String name) {
        JobCreatedMessage job = Store.byName(store().jobs, JobCreatedMessage::getName, JobCreatedMessage::getId, name, -1L);
        // Gives 0 rather than null when no job has the name, so callers test for 0.
        return job != null ? job.getId() : 0;
    }

    public static synchronized long process(String name) {
        ItemRecord process = Store.byName(store().processes, ItemRecord::getName, ItemRecord::getId, name, -1L);
        return process != null ? process.getId() : 0;
    }

    public static synchronized long worker(String name) {
        CostRecord worker = Store.byName(store().workers, CostRecord::getName, CostRecord::getId, name, -1L);
        return worker != null ? worker.getId() : 0;
    }

    public static synchronized long lot(String name) {
        // Takes the first lot with the name, or 0 when none; a null name throws.
        return store().lots.stream().filter(l -> name.equals(l.name)).mapToLong(l -> l.id).findFirst().orElse(0);
    }

    public static synchronized long lotNo(long lotId) {
        return store().lot(lotId).lotNo;
    }

    /** The lot's line of the item in the department (store: 0), or 0. */
    public static synchronized long line(long lotId, long itemId, long departmentId) {
        // Only the first matching line is returned; department 0 selects the store's lines.
        return store().batches.stream().filter(b -> b.lotId == lotId && b.itemId == itemId && b.departmentId == departmentId)
                .mapToLong(b -> b.id).findFirst().orElse(0);
    }

    /** The job rate of a line. */
    public static synchronized BigDecimal rate(long lineId) {
        return store().batch(lineId).jobRate;
    }

    /** The rate quantity of a line. */
    public static synchronized BigDecimal rateQty(long lineId) {
        return store().batch(lineId).rateQty;
    }

    public static synchronized int slips(long lotId) {
        // The count is narrowed to int.
        return (int) store().slips.stream().filter(s -> s.lotId == lotId).count();
    }
}
