package com.as.common.utils;

import java.util.Vector;

/**
 * Emptiness checks over one or more vectors, where a null vector counts as empty.
 */
public final class VectorUtils {

    private VectorUtils() {
    }

    /** True when at least one of the vectors is null or empty. */
    public static boolean isAnyEmpty(Vector... vectors) {
        // A null array counts as empty.
        if (vectors == null) {
            return true;
        }
        for (Vector vector : vectors) {
            if (vector == null || vector.isEmpty()) {
                return true;
            }
        }
        // With no vectors given the result is false, so notEmpty() with no arguments is true.
        return false;
    }

    /** True when every vector is null or empty. */
    public static boolean isEmpty(Vector... vectors) {
        if (vectors == null) {
            return true;
        }
        for (Vector vector : vectors) {
            if (vector != null && !vector.isEmpty()) {
                return false;
            }
        }
        // With no vectors given, all count as empty.
        return true;
    }

    /** True when every vector holds at least one element. */
    public static boolean notEmpty(Vector... vectors) {
        return !isAnyEmpty(vectors);
    }

    /** Same as {@link #notEmpty}. */
    public static boolean isNotEmpty(Vector... vectors) {
        return notEmpty(vectors);
    }
}
