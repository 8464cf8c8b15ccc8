package com.as.lib.utility;

import java.util.Collection;
import java.util.Vector;

/**
 * Collection helpers.
 */
public final class CollectionUtil {

    private CollectionUtil() {
    }

    /** The elements of the given type, in order, as a new vector; null gives an empty vector. */
    public static <T> Vector<T> ofType(Collection<?> elements, Class<T> type) {
        Vector<T> matching = new Vector<>();
        if (elements != null) {
            for (Object element : elements) {
                // isInstance is false for null, so nulls are left out; subtypes of the type are
                // kept.
                if (type.isInstance(element)) {
                    matching.add(type.cast(element));
                }
            }
        }
        return matching;
    }
}
