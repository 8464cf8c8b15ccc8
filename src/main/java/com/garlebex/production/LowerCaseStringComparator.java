/*
 * Compares two strings after lower-casing both, so letter case is ignored: "apple" sorts before
 * "Banana", which plain compareTo would reverse.
 */
package com.garlebex.production;

import java.util.Comparator;

final class LowerCaseStringComparator implements Comparator {
    LowerCaseStringComparator(WorkInProgressReport model) {
    }

    @Override
    public final int compare(Object o1, Object o2) {
        String first;
        String second;
        first = (String) o1;
        second = (String) o2;
        return first.toLowerCase().compareTo(second.toLowerCase());
    }
}
