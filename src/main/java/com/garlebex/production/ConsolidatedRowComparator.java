package com.garlebex.production;

import com.as.common.BatchItem;

import java.util.Comparator;

/**
 * Orders the consolidated rows of the worker report (report 12) by worker name, and rows of the
 * same worker by date, earliest first. A row without a worker name sorts first.
 */
final class ConsolidatedRowComparator implements Comparator {

    ConsolidatedRowComparator(BatchMaterialReportHandler owner) {
    }

    @Override
    public final int compare(Object obj1, Object obj2) {
        BatchItem b1 = (BatchItem) obj1;
        BatchItem b2 = (BatchItem) obj2;
        String w1 = b1.getWorkerName() == null ? "" : b1.getWorkerName();
        String w2 = b2.getWorkerName() == null ? "" : b2.getWorkerName();
        int byWorker = w1.compareToIgnoreCase(w2);
        // Equal worker names, ignoring case, with a null date on either row compare as equal, so
        // their order is left to the sort.
        if (byWorker != 0 || b1.getDate() == null || b2.getDate() == null) {
            return byWorker;
        }
        return b1.getDate().compareTo(b2.getDate());
    }
}
