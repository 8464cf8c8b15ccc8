package com.garlebex.stubs;

import java.math.BigDecimal;

/**
 * What the slip tests read on the stand-in beyond SlipStoreView: a lot's id, and the
 * store's own stock of an item.
 */
public final class SlipJobsView {

    private SlipJobsView() {
    }

    private static Store store() {
        return TestServer.start().getStore();
    }

    /** The id of the lot with the name, or 0 when there is none. */
    public static synchronized long lotId(String name) {
        return store().lots.stream().filter(lot -> name.equals(lot.name)).mapToLong(lot -> lot.id).findFirst().orElse(0);
    }

    /** What the store holds of the item (any type and style) outside any lot. */
    public static synchronized BigDecimal storeStock(long itemId) {
        // Department 0 with lot 0 is the store outside any lot. Stripping zeros lets 2.50 + 2.50
        // compare as 5 under BigDecimal.equals.
        return store().batches.stream().filter(line -> line.departmentId == 0 && line.lotId == 0 && line.itemId == itemId)
                .map(Batch::balance).reduce(BigDecimal.ZERO, BigDecimal::add).stripTrailingZeros();
    }
}
