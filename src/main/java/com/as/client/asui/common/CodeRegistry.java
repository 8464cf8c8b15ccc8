package com.as.client.asui.common;

import java.util.Collection;
import java.util.Hashtable;
import java.util.function.Function;

/**
 * The client's index of coded records (such as a process's job items by their code), filled as
 * the production data arrives: each record is found again under every key the given functions
 * take from it.
 */
public final class CodeRegistry {

    /**
     * Every key function shares this one table. When two records give the same key, the one
     * registered last wins.
     */
    private final Hashtable<Object, Object> byCode = new Hashtable<>();

    /** Indexes each record under the key each function takes from it; null keys are skipped. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void register(Collection<?> records, Function[] keys) {
        if (records == null) {
            return;
        }
        for (Object record : records) {
            for (Function key : keys) {
                Object code = key.apply(record);
                // Hashtable takes no null key, so such keys are skipped.
                if (code != null) {
                    byCode.put(code, record);
                }
            }
        }
    }
}
