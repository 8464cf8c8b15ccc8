/*
 * Builds the In Out Detail table from the report's rows and its request. The header lines name the
 * department filter and the period. For each batch, the quantities of its stock entries are split
 * by sign into an in sum and an out sum, and the balance is in minus out. table only builds the
 * print so it can be used without showing it; print builds it and opens it in the viewer.
 */
package com.as.productionprint;

import com.as.client.asui.common.NumberFormatter;
import com.as.common.BatchItem;
import com.as.common.StockEntry;
import com.as.common.messages.ReportRequest;

import java.math.BigDecimal;
import java.util.Vector;

/**
 * Prints the In Out detail of the batches shown in the In Out report: per batch its date, lot,
 * worker, process and department with the quantity that came in, the quantity that went out and
 * the balance, summed from the batch's stock entries, with totals.
 */
public class InOutDetailPrint {

    private final Vector rows;
    private final ReportRequest report;

    public InOutDetailPrint(Vector rows, ReportRequest report) {
        this.rows = rows;
        this.report = report;
    }

    public void print() {
        table().show();
    }

    TablePrint table() {
        TablePrint print = new TablePrint("In Out Detail")
                .line(report.getDepartmentId() == 0 ? "All Departments"
                        : "Department : " + Names.department(report.getDepartmentId()))
                .line(Names.period(report.getFromDate(), report.getToDate()))
                .page(TablePrint.LANDSCAPE)
                .num("S. No.", 5).col("Date", 10).col("Lot [Batch]", 12).col("Lot Name", 15).col("Worker Name", 16)
                .col("Art No.", 10).qty("In", 10).qty("Out", 10).qty("Balance", 10).col("Process", 15)
                .col("Department", 14);
        for (int i = 0; rows != null && i < rows.size(); i++) {
            BatchItem item = (BatchItem) rows.elementAt(i);
            // Both sums start at zero, so a batch with no stock entries, or a null entry list,
            // prints 0 in, 0 out and 0 balance.
            BigDecimal in = BigDecimal.ZERO, out = BigDecimal.ZERO;
            if (item.getStockEntries() != null) {
                for (Object stock : item.getStockEntries()) {
                    BigDecimal quantity = NumberFormatter.zeroIfNull(((StockEntry) stock).getQuantity());
                    // A null quantity becomes zero and lands here, adding nothing. A zero quantity
                    // also counts as in.
                    if (quantity.signum() >= 0) {
                        in = in.add(quantity);
                    } else {
                        // Subtracting a negative quantity keeps out positive: entries 10, -4 and
                        // -3 give in 10, out 7 and balance 3.
                        out = out.subtract(quantity);
                    }
                }
            }
            // The serial is the row's index plus one. A department id of 0 is printed as "Store"
            // rather than looked up.
            print.row(i + 1, item.getDate(), NumberFormatter.formatLotBatch(item.getLotNo(), item.getBatchNo()),
                    item.getLotName(), item.getWorkerName(), item.getArtNo() == null ? "" : item.getArtNo().trim(),
                    in, out, in.subtract(out), Names.process(item.getProcessId()),
                    item.getDepartmentId() == 0 ? "Store" : Names.department(item.getDepartmentId()));
        }
        return print;
    }
}
