package com.as.productionprint;

import com.as.common.messages.WorkRegisterEntry;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Vector;

/**
 * Prints the work register: the work entered (date, lot, item, quantity, rate, amount) with a
 * grand total; report key "W" groups it worker-wise with a sub-total per worker. The register's
 * message key (printed as its caption) and date come from the call, or from the first row when
 * the call gives none.
 */
public class WorkRegisterPrinter {

    private String reportKey;

    public void setReportKey(String reportKey) {
        this.reportKey = reportKey;
    }

    public void print(String messageKey, Date date, Vector rows) {
        // Null or empty rows print nothing. table() reads element 0, so it needs at least one row.
        if (rows != null && !rows.isEmpty()) {
            table(messageKey, date, rows).show();
        }
    }

    TablePrint table(String messageKey, Date date, Vector rows) {
        WorkRegisterEntry first = (WorkRegisterEntry) rows.elementAt(0);
        // Values from the call win. A null messageKey or date falls back to the first row's value.
        String key = messageKey != null ? messageKey : first.getMsg_key();
        Date from = date != null ? date : first.getMessageInTime();
        TablePrint print = new TablePrint("Work Register")
                .line(key)
                .line(from == null ? null : "Date : " + TablePrint.text(from, null))
                .num("S.No", 5).col("Date", 10).num("Lot No.", 8).col("Item", 32).qty("Qty", 11).rate("Rate", 10)
                .amount("Amount", 12);
        boolean workerWise = "W".equals(reportKey);
        // The copy means sorting leaves the caller's Vector in its original order.
        List<WorkRegisterEntry> entries = new ArrayList<>(rows);
        if (workerWise) {
            // Sorted by worker name, then by id, so two workers sharing a name still form separate
            // groups. The sort is stable, so rows keep their order within a worker.
            entries.sort(Comparator.comparing((WorkRegisterEntry entry) -> Names.worker(entry.getWorkerId()))
                    .thenComparingLong(WorkRegisterEntry::getWorkerId));
        }
        // -1 means no group yet, so the first row opens a heading with no subtotal before it.
        long worker = -1;
        int serial = 0;
        for (WorkRegisterEntry entry : entries) {
            if (workerWise && entry.getWorkerId() != worker) {
                if (worker >= 0) {
                    print.subtotal("Total");
                }
                worker = entry.getWorkerId();
                // A worker id of zero or less is headed "Store".
                print.heading(worker > 0 ? Names.worker(worker) : "Store");
                // Serials restart for each worker. In the plain list they run from 1 across all
                // rows.
                serial = 0;
            }
            print.row(++serial, entry.getDate(), entry.getLotNo(), Names.item(entry.getItemId(), 0, 0),
                    entry.getQuantity(), entry.getRate(), entry.getAmount());
        }
        // Closes the last worker's group. The plain list has only the grand total.
        if (workerWise) {
            print.subtotal("Total");
        }
        return print;
    }
}
