package com.as.client.asui.common;

import com.as.common.CostItem;
import java.util.Hashtable;
import java.util.Vector;

/**
 * What one window leaves for another under a key, mostly lists: the work orders to refresh, the
 * cost sheet or consumption rows a report opens with, the slip lines picked for a return slip,
 * the user's settings for the next lot information reply … A value stays until it is removed.
 */
public final class BatchSlipCache {

    private static BatchSlipCache instance;

    /**
     * Hashtable locks each call and takes no null key or value.
     */
    private final Hashtable<String, Object> values = new Hashtable<>();

    private BatchSlipCache() {
    }

    /**
     * Created on first use. Synchronized so that two first callers share one instance.
     */
    public static synchronized BatchSlipCache getInstance() {
        if (instance == null) {
            instance = new BatchSlipCache();
        }
        return instance;
    }

    /** Keeps the value under the key, replacing any value kept there; null removes it. */
    public void put(String key, Object value) {
        // Hashtable.put throws on a null value, so a null value means removal instead.
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    /** The value kept under the key, as the type the caller reads it as, or null. */
    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        // The cast is not checked. Reading a value as the wrong type throws ClassCastException
        // where the caller assigns it.
        return (T) values.get(key);
    }

    /** The list kept under the key, or null. */
    public Vector getList(String key) {
        return get(key);
    }

    /** Same as {@link #getList(String)}. */
    public Vector getVector(String key) {
        return getList(key);
    }

    /** The slip lines kept under the key, or null. */
    public Vector<CostItem> getSlipItems(String key) {
        return get(key);
    }

    public void remove(String key) {
        values.remove(key);
    }

    /** Same as {@link #remove(String)}. */
    public void removeSlipItems(String key) {
        remove(key);
    }

    /** Same as {@link #remove(String)}. */
    public void reset(String key) {
        remove(key);
    }
}
