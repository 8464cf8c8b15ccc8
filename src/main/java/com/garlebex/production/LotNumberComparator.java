/*
 * Orders BatchItem objects by ascending lot number, comparing the values numerically as Long;
 * other object types fail the cast.
 */
package com.garlebex.production;

import com.as.common.BatchItem;

import java.util.Comparator;

final class LotNumberComparator implements Comparator {
    LotNumberComparator(WorkInProgressReport model) {
    }

    @Override
    public final int compare(Object o1, Object o2) {
        return Long.valueOf(((BatchItem) o1).getLotNo()).compareTo(Long.valueOf(((BatchItem) o2).getLotNo()));
    }
}
