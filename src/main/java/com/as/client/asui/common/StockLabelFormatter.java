package com.as.client.asui.common;

/** Names the store (location) a stock batch lies in, for batch labels. */
public final class StockLabelFormatter {

    private static StockLabelFormatter instance;

    private StockLabelFormatter() {
    }

    public static synchronized StockLabelFormatter getInstance() {
        if (instance == null) {
            instance = new StockLabelFormatter();
        }
        return instance;
    }

    /** The name of the store with that id; the fallback when the id is none or unknown. */
    public String getLocationName(Object locationId, String fallback) {
        // Anything that is not a Number, null included, gives the fallback. Any Number is read as
        // a long, so 3 and 3L name the same store.
        if (!(locationId instanceof Number)) {
            return fallback;
        }
        String name = AppContext.getInstance().getStores().get(((Number) locationId).longValue());
        return name != null ? name : fallback;
    }
}
