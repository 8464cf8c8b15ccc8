package com.as.lib.collections;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * A map whose values can be reached by two keys, a primary key (such as an id) and a second key
 * (such as a name). Values keep the order in which they were first put, also where one is removed
 * and put back under its key, as the callers do while walking the values by index.
 */
public class DualKeyMap<K1, K2, V> {

    private final Map<K1, V> byPrimary = new LinkedHashMap<>();
    private final Map<K1, K2> secondOfPrimary = new HashMap<>();
    private final Map<K2, K1> primaryOfSecond = new HashMap<>();
    /**
     * Kept apart from byPrimary, which forgets a removed key's place. Keys never leave this set:
     * put a, put b, remove a, put a gives the values a, b.
     */
    private final Set<K1> order = new LinkedHashSet<>();

    /** Stores the value under both keys, replacing what the primary key held before. */
    public void put(K1 primary, K2 second, V value) {
        // The old second key would still reach this value, so its mapping is dropped.
        K2 oldSecond = secondOfPrimary.get(primary);
        if (oldSecond != null) {
            primaryOfSecond.remove(oldSecond);
        }
        // Adding a key already here leaves its place unchanged.
        order.add(primary);
        byPrimary.put(primary, value);
        secondOfPrimary.put(primary, second);
        // A second key that already named another primary now leads to this one.
        primaryOfSecond.put(second, primary);
    }

    /** The value stored under the key, looked up as primary key first and then as second key. */
    public V get(Object key) {
        // When a key is both a primary and a second key, the primary wins.
        if (byPrimary.containsKey(key)) {
            return byPrimary.get(key);
        }
        K1 primary = primaryOfSecond.get(key);
        return primary == null ? null : byPrimary.get(primary);
    }

    /** True when a value is stored under the key, as primary or as second key. */
    public boolean containsKey(Object key) {
        return byPrimary.containsKey(key) || primaryOfSecond.containsKey(key);
    }

    /** True when a value is stored under the second key. */
    public boolean containsName(Object second) {
        return primaryOfSecond.containsKey(second);
    }

    /** Removes the value stored under the primary key; returns it, or null. */
    public V remove(Object primary) {
        // The key stays in order; values() skips it.
        K2 second = secondOfPrimary.remove(primary);
        if (second != null) {
            primaryOfSecond.remove(second);
        }
        return byPrimary.remove(primary);
    }

    /** Same as {@link #remove}. */
    public V removeByKey(Object primary) {
        return remove(primary);
    }

    /** The values in the order they were first put, as a new vector. */
    public Vector<V> values() {
        Vector<V> values = new Vector<>();
        for (K1 primary : order) {
            // Skips keys that were removed.
            if (byPrimary.containsKey(primary)) {
                values.add(byPrimary.get(primary));
            }
        }
        return values;
    }

    /** Same as {@link #values()}. */
    public Vector<V> getValues() {
        return values();
    }

    /** Same as {@link #values()}. */
    public Vector<V> getValueList() {
        return values();
    }
}
