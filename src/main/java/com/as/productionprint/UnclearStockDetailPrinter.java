package com.as.productionprint;

import com.as.common.BatchItem;
import com.as.common.messages.ReportRequest;

import java.util.Vector;

/**
 * Prints the Units Movement Report (reply "UMR"): for the period, one line per batch with date,
 * lot and batch, lot name, item, worker, department, quantity in and balance, with totals.
 */
public class UnclearStockDetailPrinter {

    /**
     * The reply is read on every table() call, so the same printer can be shown more than once.
     */
    private final ReportRequest response;

    public UnclearStockDetailPrinter(ReportRequest response) {
        this.response = response;
    }

    public void print() {
        table().show();
    }

    TablePrint table() {
        TablePrint print = new TablePrint("Units Movement Report")
                .line(Names.period(response.getFromDate(), response.getToDate()))
                .page(TablePrint.LANDSCAPE)
                .num("S.No", 5).col("Date", 10).col("Lot [Batch]", 12).col("Lot Name", 16).col("Item", 24)
                .col("Worker", 18).col("Department", 15).qty("Qty In", 10).qty("Balance", 10);
        Vector rows = response.getRows();
        for (int i = 0; rows != null && i < rows.size(); i++) {
            // Every element must be a BatchItem; any other element type fails the cast here.
            BatchItem row = (BatchItem) rows.elementAt(i);
            // Serials run from 1 in reply order. A worker id of zero or less gets no department
            // lookup and shows "Store".
            print.row(i + 1, row.getDate(), OrderDetailPrinter.lotBatch(row), row.getLotName(),
                    LotCardDetailPrinter.itemName(row), LotCardDetailPrinter.workerName(row),
                    row.getWorkerId() > 0 ? Names.workerDepartment(row.getWorkerId()) : "Store",
                    row.getQtyIn(), row.getBalanceQty());
        }
        return print;
    }
}
