/*
 * Sums the balance quantity of the given rows per department or per worker and prints one table
 * row per key. The table is printed with a pie chart. Both public methods build through table,
 * which takes the column label and the function that names each row's key.
 */
package com.as.productionprint;

import com.as.common.BatchItem;

import java.math.BigDecimal;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;
import java.util.function.Function;

/**
 * Prints the balance quantity of the selected Batch Material Report rows per department or per
 * worker as a table and a pie chart.
 */
public class PieChartPrinter {

    public void printDepartmentChart(Vector rows, String title) {
        table(rows, title, "Department", GroupDepartmentSummaryPrinter::department).show();
    }

    public void printWorkerChart(Vector rows, String title) {
        // A worker name that comes out empty falls under "Store", as it does when the row has no
        // worker name and the worker id is zero or unknown.
        table(rows, title, "Worker", item -> LotCardDetailPrinter.workerName(item).isEmpty() ? "Store"
                : LotCardDetailPrinter.workerName(item)).show();
    }

    static TablePrint table(Vector rows, String title, String by, Function<BatchItem, String> key) {
        // The TreeMap orders the keys by name. merge adds the balances of rows with the same key:
        // two Store rows with balances 5 and 3 give one Store row of 8.
        Map<String, BigDecimal> balances = new TreeMap<>();
        for (Object row : rows) {
            BatchItem item = (BatchItem) row;
            balances.merge(key.apply(item), BatchReportPrinter.zero(item.getBalanceQty()), BigDecimal::add);
        }
        TablePrint print = new TablePrint(title.trim()).col(by, 60).qty("Balance Qty", 20).pie(1);
        for (Map.Entry<String, BigDecimal> balance : balances.entrySet()) {
            print.row(balance.getKey(), balance.getValue());
        }
        return print;
    }
}
