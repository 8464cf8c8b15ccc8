package com.as.productionprint;

import com.as.common.BatchItem;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

/**
 * Prints the selected Job Wages Register rows worker-wise (option 1) or department-wise (option
 * 2): one heading per worker or department with its rows and sub-total, and a grand total. Opens
 * the print in the viewer as soon as it is created.
 */
public class DetailPrintJob {

    public DetailPrintJob(Vector rows, String title, int option) {
        table(rows, title, option).show();
    }

    static TablePrint table(Vector rows, String title, int option) {
        // Any option other than 1 prints department-wise.
        boolean byWorker = option == 1;
        // Sorting a copy leaves the caller's Vector in its order. List.sort is stable, so rows
        // keep their order within a group.
        List<BatchItem> items = new ArrayList<>(rows);
        // The loop below relies on each group's rows being next to each other.
        items.sort(Comparator.comparing(item -> group(item, byWorker)));
        TablePrint print = new TablePrint(title)
                .num("S.No.", 5).col(byWorker ? "Department" : "Worker", 25).rate("Job Rate", 10)
                .num("Rate Qty", 10).qty("Pay Quantity", 12).amount("Amount", 12).col("Voucher", 12);
        String current = null;
        int serial = 0;
        for (BatchItem rate : items) {
            String group = group(rate, byWorker);
            if (!group.equals(current)) {
                if (current != null) {
                    print.subtotal("Total " + current);
                }
                print.heading(group);
                current = group;
                serial = 0;
            }
            // The row shows the other grouping: the department when grouped by worker, the worker
            // when grouped by department.
            print.row(++serial, byWorker ? Names.department(rate.getDepartmentId()) : rate.getWorkerName(),
                    rate.getRate(), rate.getRateQuantity(), rate.getPayQuantity(), rate.getAmount(),
                    RegisterPrintJob.voucher(rate));
        }
        if (current != null) {
            print.subtotal("Total " + current);
        }
        return print;
    }

    private static String group(BatchItem rate, boolean byWorker) {
        String name = byWorker ? rate.getWorkerName() : Names.department(rate.getDepartmentId());
        // A null name becomes "" so the sort and equals never meet null. All nameless rows form
        // one group under an empty heading.
        return name == null ? "" : name;
    }
}
