package com.as.common.utils;

import java.lang.reflect.Array;
import java.util.Collection;

/**
 * Null-safe helpers for strings, arrays and loosely typed values read from messages and their
 * extra-data maps.
 */
public final class ArrayUtils {

    private ArrayUtils() {
    }

    /** True when the value is null or has no characters. */
    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /** True when the value is null or holds only white space. */
    public static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    /** True when the value is not null and its text is not empty. */
    public static boolean isNotEmpty(Object value) {
        // Goes through toString, so an empty list gives "[]" and counts as not empty. A string of
        // spaces also counts as not empty.
        return !isNullOrEmpty(toText(value));
    }

    /** The value's text, or "" for null. */
    public static String toText(Object value) {
        return value == null ? "" : value.toString();
    }

    /** True when the value equals one of the candidates; a null value matches nothing. */
    public static boolean isOneOf(String value, String... candidates) {
        if (value == null || candidates == null) {
            return false;
        }
        for (String candidate : candidates) {
            // Calls value.equals, so a null candidate is skipped without error. Matching is
            // case-sensitive.
            if (value.equals(candidate)) {
                return true;
            }
        }
        return false;
    }

    /** Same as {@link #isOneOf}. */
    public static boolean contains(String value, String... candidates) {
        return isOneOf(value, candidates);
    }

    /** True when the collection holds at least one of the candidates. */
    public static boolean contains(Collection<?> values, Object... candidates) {
        if (values == null || candidates == null) {
            return false;
        }
        for (Object candidate : candidates) {
            // A null candidate is passed straight to contains. Collections that reject null
            // elements may throw.
            if (values.contains(candidate)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Joins an array or collection into one comma separated text; any other value gives its own
     * text, null gives "".
     */
    public static String join(Object values) {
        if (values == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        // Collections are checked before arrays. A Map is neither, so it falls through to its own
        // toString.
        if (values instanceof Collection) {
            for (Object value : (Collection<?>) values) {
                if (text.length() > 0) {
                    text.append(',');
                }
                text.append(toText(value));
            }
            return text.toString();
        }
        // Reflection covers primitive arrays too, e.g. new int[]{1, 2, 3} gives "1,2,3".
        if (values.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(values); i++) {
                if (i > 0) {
                    text.append(',');
                }
                text.append(toText(Array.get(values, i)));
            }
            return text.toString();
        }
        return values.toString();
    }

    /** A Boolean as it is; "true", "Y" and "1" as true; anything else, null included, as false. */
    public static Boolean toBoolean(Object value) {
        if (value instanceof Boolean) {
            // Returned as is. It is never null, since instanceof is false for null.
            return (Boolean) value;
        }
        String text = toText(value).trim();
        // Only "1" is compared exactly, while "true" and "Y" ignore case. "yes", "2" or "" give
        // false.
        return Boolean.valueOf(text.equalsIgnoreCase("true") || text.equalsIgnoreCase("Y") || text.equals("1"));
    }
}
