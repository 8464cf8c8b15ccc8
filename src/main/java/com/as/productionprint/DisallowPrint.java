package com.as.productionprint;

import com.as.client.asui.common.NumberFormatter;
import com.as.common.BatchItem;
import com.as.common.messages.ReportRequest;

import java.util.Vector;

/**
 * Prints the disallow memo of one worker from the Disallow Details report: the report's entries
 * for the worker of the given entry (date, lot and batch, item, quantity, rate, amount, remarks)
 * with totals.
 */
public class DisallowPrint {

    private final ReportRequest report;

    public DisallowPrint(ReportRequest report) {
        this.report = report;
    }

    public void print(BatchItem entry) {
        table(entry).show();
    }

    TablePrint table(BatchItem entry) {
        TablePrint print = new TablePrint("Disallow Details")
                .line("Worker : " + (entry.getWorkerId() > 0 ? Names.worker(entry.getWorkerId()) : "Store"))
                .line(Names.period(report.getFromDate(), report.getToDate()))
                .num("S.No", 5).col("Date", 10).col("Lot/Batch", 12).col("Item", 26).qty("Qty", 10).rate("Rate", 10)
                .amount("Amt", 11).col("Remarks", 18);
        Vector items = report.getItems();
        int serial = 0;
        // With no items, only the header and the worker line are printed.
        for (int i = 0; items != null && i < items.size(); i++) {
            BatchItem item = (BatchItem) items.elementAt(i);
            // Only entries with the same worker id as the given entry are printed; the serial
            // counts only those.
            if (item.getWorkerId() == entry.getWorkerId()) {
                print.row(++serial, item.getDate(), NumberFormatter.formatLotBatch(item.getLotNo(), item.getBatchNo()),
                        Names.itemMaster(item.getItemMasterId()), item.getQuantity(), item.getRate(),
                        NumberFormatter.zeroIfNull(item.getQuantity()).multiply(NumberFormatter.zeroIfNull(item.getRate())),
                        item.getRemarks());
            }
        }
        return print;
    }
}
