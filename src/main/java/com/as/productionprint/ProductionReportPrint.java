package com.as.productionprint;

import com.as.common.messages.ReportLine;
import com.as.common.messages.ReportRequest;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Vector;

/**
 * Prints the worker production lines the Work Production panel prepares, as soon as it is
 * created. Report DWPW_ALL groups them by worker (date, lot, art number, process, job rate, rate
 * quantity, pay quantity, amount); LOT_WISE groups them by lot (date, worker, item, job rate,
 * rate quantity, pay quantity, amount). Each group has a sub-total, the print a grand total.
 */
public class ProductionReportPrint {

    public ProductionReportPrint(ReportRequest request) {
        table(request).show();
    }

    static TablePrint table(ReportRequest request) {
        // Any other report name, DWPW_ALL included, groups by worker.
        boolean lotWise = "LOT_WISE".equals(request.getReportName());
        TablePrint print = new TablePrint(lotWise ? "Lot Wise Production" : "Worker Production")
                .line(Names.period(request.getFromDate(), request.getToDate()))
                .num("S.No", 5).col("Date", 10);
        if (lotWise) {
            print.col("Worker", 22).col("Item", 26);
        } else {
            print.num("Lot No.", 8).col("Lot Name", 16).col("Art No.", 10).col("Process", 16);
        }
        print.rate("Job Rate", 9).num("Rate Qty", 9).qty("Pay Qty", 10).amount("Amount", 11);
        // A group closes whenever the name changes, so lines must arrive sorted by worker or lot.
        // A name seen again later opens a second group with its own sub-total.
        String group = null;
        int serial = 0;
        Vector lines = request.getData();
        for (int i = 0; lines != null && i < lines.size(); i++) {
            ReportLine line = (ReportLine) lines.elementAt(i);
            String name = lotWise ? line.getLotNo() + " " + TablePrint.text(line.getLotName(), null)
                    : Names.worker(line.getWorkerId());
            if (!name.equals(group)) {
                if (group != null) {
                    print.subtotal("Total");
                }
                print.heading(name);
                group = name;
                // Serial numbers restart at 1 in each group.
                serial = 0;
            }
            if (lotWise) {
                print.row(++serial, line.getDate(), line.getOldName(),
                        Names.item(line.getItemId(), line.getTypeId(), line.getStyleId()), line.getJobRate(),
                        line.getRateQty(), line.getPayQty(), amount(line));
            } else {
                print.row(++serial, line.getDate(), line.getLotNo(), line.getLotName(), line.getArtNo(),
                        Names.process(line.getProcessId()), line.getJobRate(), line.getRateQty(), line.getPayQty(),
                        amount(line));
            }
        }
        // This closes the last group. A print with no lines gets no sub-total.
        if (group != null) {
            print.subtotal("Total");
        }
        return print;
    }

    /** The line's amount, or job rate times pay quantity per rate quantity when none is set. */
    static BigDecimal amount(ReportLine line) {
        if (line.getAmount() != null) {
            return line.getAmount();
        }
        // Missing figures or a rate quantity of zero or less give zero instead of a division.
        if (line.getRateQty() == null || line.getRateQty().signum() <= 0 || line.getJobRate() == null
                || line.getPayQty() == null) {
            return BigDecimal.ZERO;
        }
        // The result is rounded up to 2 decimals. Job rate 10, pay quantity 1 and rate quantity 3
        // give 3.333…, which prints as 3.34.
        return line.getJobRate().multiply(line.getPayQty()).divide(line.getRateQty(), 2, RoundingMode.CEILING);
    }
}
