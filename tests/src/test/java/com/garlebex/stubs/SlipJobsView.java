package com.garlebex.stubs;

import com.as.common.AccessRule;
import com.as.common.DetailRecord;
import java.math.BigDecimal;
import java.util.Map;

/**
 * What the slip tests (B1–B7) give and read on the stand-in beyond SlipStoreView: the access
 * rules a job's output line carries as the server keeps them (no window of this module makes
 * them, so they are filled like the seed's records), a lot's id, and the store's own stock of an
 * item.
 */
public final class SlipJobsView {

    private SlipJobsView() {
    }

    private static Store store() {
        return TestServer.start().getStore();
    }

    /** Lets the job of the output line take the item in the process. */
    public static void allow(DetailRecord line, long processId, long itemId) {
        line.getAccessRules().add(Fields.fill(AccessRule.class,
                Map.of("processId", String.valueOf(processId), "itemId", String.valueOf(itemId))));
    }

    /** The id of the lot with the name, or 0 when there is none. */
    public static synchronized long lotId(String name) {
        return store().lots.stream().filter(lot -> name.equals(lot.name)).mapToLong(lot -> lot.id).findFirst().orElse(0);
    }

    /** What the store holds of the item (any type and style) outside any lot. */
    public static synchronized BigDecimal storeStock(long itemId) {
        return store().batches.stream().filter(line -> line.departmentId == 0 && line.lotId == 0 && line.itemId == itemId)
                .map(Batch::balance).reduce(BigDecimal.ZERO, BigDecimal::add).stripTrailingZeros();
    }
}
