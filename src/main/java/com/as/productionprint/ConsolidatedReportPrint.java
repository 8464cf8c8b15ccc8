package com.as.productionprint;

import com.as.common.messages.ReportLine;
import com.as.common.messages.ReportRequest;

import java.util.Vector;

/**
 * Prints the consolidated production the Work Production panel prepares, as soon as it is
 * created: one heading per job over its lines (lot, item, worker, job rate, rate quantity, pay
 * quantity, amount) with a sub-total, and a grand total. The panel's title heads the print.
 */
public class ConsolidatedReportPrint {

    /**
     * The print opens from the constructor itself, so creating an instance is enough to show it.
     */
    public ConsolidatedReportPrint(ReportRequest request) {
        table(request).show();
    }

    static TablePrint table(ReportRequest request) {
        TablePrint print = new TablePrint("Consolidated Production Report")
                .line(request.getOldName())
                .line(Names.period(request.getFromDate(), request.getToDate()))
                .num("S.No", 5).col("Lot", 28).col("Item", 22).col("Worker", 16).rate("Job Rate", 9)
                .num("Rate Qty", 9).qty("Pay Qty", 10).amount("Amount", 11);
        // No job group is open yet, so the first line opens a heading without printing a sub-total
        // before it.
        String job = null;
        int serial = 0;
        Vector lines = request.getData();
        for (int i = 0; lines != null && i < lines.size(); i++) {
            ReportLine line = (ReportLine) lines.elementAt(i);
            // A null or empty old name is grouped under "Store". Lines of one job must arrive
            // together; a job that comes back later gets a second heading.
            String name = line.getOldName() == null || line.getOldName().isEmpty() ? "Store" : line.getOldName();
            if (!name.equals(job)) {
                if (job != null) {
                    print.subtotal("Total");
                }
                print.heading(name);
                job = name;
                serial = 0;
            }
            print.row(++serial, line.getLotName(), Names.item(line.getItemId(), line.getTypeId(), line.getStyleId()),
                    Names.worker(line.getWorkerId()), line.getJobRate(), line.getRateQty(), line.getPayQty(),
                    ProductionReportPrint.amount(line));
        }
        // Closes the last job. With no lines no heading was opened, so no sub-total is printed.
        if (job != null) {
            print.subtotal("Total");
        }
        return print;
    }
}
