package com.as.client.asui.common;

/**
 * Helpers for ids held as long values: membership in a list of ids and the display text of a
 * numeric reference.
 */
public final class LongArrayUtils {

    private LongArrayUtils() {
    }

    /** True when the value is one of the ids. */
    public static boolean contains(long value, long... ids) {
        // A null or empty id list contains nothing.
        if (ids != null) {
            for (long id : ids) {
                if (id == value) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The text shown for a numeric reference: its number, or "" when it is 0 and zeroAsBlank is
     * set; negative references are shown as their magnitude when absolute is set.
     */
    public static String toDisplayText(long value, boolean zeroAsBlank, boolean absolute) {
        if (value == 0L && zeroAsBlank) {
            return "";
        }
        // -42 with absolute set gives "42", and 0 without zeroAsBlank gives "0". Math.abs leaves
        // Long.MIN_VALUE negative.
        return String.valueOf(absolute ? Math.abs(value) : value);
    }
}
