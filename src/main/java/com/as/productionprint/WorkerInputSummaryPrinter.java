package com.as.productionprint;

import com.as.common.BatchItem;
import com.as.common.messages.EcMessage;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Prints the worker input summary (reply "WA_INPUT"): one heading per worker over the items
 * issued to that worker with quantity in and balance, a sub-total per worker and a grand total.
 * load takes the reply; print prints it.
 */
public class WorkerInputSummaryPrinter {

    private EcMessage response;

    public void load(EcMessage response) {
        // print() needs load() first; with no response, table() fails on the first getter.
        this.response = response;
    }

    public void print() {
        table().show();
    }

    TablePrint table() {
        TablePrint print = new TablePrint("Worker Input Summary")
                .line(Names.period(response.getFromDate(), response.getToDate()))
                .num("S.No", 5).col("Item", 45).qty("Qty In", 14).qty("Balance", 14);
        List<BatchItem> rows = new ArrayList<>();
        if (response.getRows() != null) {
            rows.addAll(response.getRows());
        }
        // Sorting by name keeps each worker's rows together. Workers with the same name merge into
        // one group.
        rows.sort(Comparator.comparing(LotCardDetailPrinter::workerName));
        String worker = null;
        int serial = 0;
        for (BatchItem row : rows) {
            String name = LotCardDetailPrinter.workerName(row);
            // Names must be non-null, because both the sort and this equals dereference them.
            if (!name.equals(worker)) {
                if (worker != null) {
                    print.subtotal("Total " + worker);
                }
                // An empty name is headed "Store", but its subtotal uses the raw name, giving
                // "Total ".
                print.heading(name.isEmpty() ? "Store" : name);
                worker = name;
                serial = 0;
            }
            print.row(++serial, LotCardDetailPrinter.itemName(row), row.getQtyIn(), row.getBalanceQty());
        }
        // With no rows there is no heading and no subtotal, only the grand total.
        if (worker != null) {
            print.subtotal("Total " + worker);
        }
        return print;
    }
}
