/*
 * Orders work order rows by ascending order number; WorkOrderPanel.printReport uses it to sort
 * details before printing. The constructor keeps neither of its arguments and always sets
 * ascending to true.
 */
package com.garlebex.production;

import com.as.common.NewRecordResponse;

import java.util.Comparator;

final class AscendingRowComparator implements Comparator {
    private boolean ascending;

    public AscendingRowComparator(WorkOrderPanel workorderpanel, boolean mode) {
        ascending = true;
    }

    @Override
    public final int compare(Object arg0, Object arg1) {
        // A pair with any argument that is not a NewRecordResponse compares as equal, so a stable
        // sort leaves those elements in their relative order.
        if (!(arg0 instanceof NewRecordResponse) || !(arg1 instanceof NewRecordResponse)) {
            return 0;
        }
        try {
            // Equal order numbers yield 0. Non-record arguments and any exception yield 0.
            return ((NewRecordResponse) arg0).getOrderNo() > ((NewRecordResponse) arg1).getOrderNo() ? 1
                    : ((NewRecordResponse) arg0).getOrderNo() < ((NewRecordResponse) arg1).getOrderNo() ? -1 : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Comparators are equal when their ascending flags match, and every instance sets that
        // flag to true.
        if (obj instanceof AscendingRowComparator) {
            AscendingRowComparator comp = (AscendingRowComparator) obj;
            return comp.ascending == ascending;
        }
        return false;
    }
}
