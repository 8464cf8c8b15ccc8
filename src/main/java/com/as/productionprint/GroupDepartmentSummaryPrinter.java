package com.as.productionprint;

import com.as.common.BatchItem;

import java.math.BigDecimal;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Prints the Group Department Summary of the selected Batch Material Report rows: one heading
 * per department (the worker's department; "Store" for rows without a worker or with status A)
 * over its items with quantity in and balance summed, a sub-total per department and a grand
 * total.
 */
public class GroupDepartmentSummaryPrinter {

    private final Vector rows;

    public GroupDepartmentSummaryPrinter(Vector rows) {
        this.rows = rows;
    }

    public void print() {
        table().show();
    }

    TablePrint table() {
        // TreeMaps sort departments and their items by name, whatever order the rows came in.
        Map<String, Map<String, BigDecimal[]>> departments = new TreeMap<>();
        for (Object row : rows) {
            BatchItem item = (BatchItem) row;
            BigDecimal[] sums = departments.computeIfAbsent(department(item), k -> new TreeMap<>())
                    .computeIfAbsent(Names.item(item.getItemId(), 0, 0),
                            k -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO});
            sums[0] = sums[0].add(BatchReportPrinter.zero(item.getQtyIn()));
            sums[1] = sums[1].add(BatchReportPrinter.zero(item.getBalanceQty()));
        }
        TablePrint print = new TablePrint("Group Department Summary")
                .num("S.No", 5).col("Item", 50).qty("Qty In", 14).qty("Balance", 14);
        for (Map.Entry<String, Map<String, BigDecimal[]>> department : departments.entrySet()) {
            print.heading(department.getKey());
            int serial = 0;
            for (Map.Entry<String, BigDecimal[]> item : department.getValue().entrySet()) {
                print.row(++serial, item.getKey(), item.getValue()[0], item.getValue()[1]);
            }
            // Every department has at least one item, so each one gets its heading, rows and
            // sub-total.
            print.subtotal("Total");
        }
        return print;
    }

    /** The department a row's stock is with, as the report's Department column names it. */
    static String department(BatchItem item) {
        // Status "A" counts as Store even when a worker is set. So does worker id 0, and
        // workerDepartment also gives "Store" for an unknown worker.
        return "A".equals(item.getStatus()) || item.getWorkerId() == 0 ? "Store" : Names.workerDepartment(item.getWorkerId());
    }
}
