/*
 * Sorts the request's job stock entries by lot name and prints them grouped per lot. A heading
 * with the lot name and art number opens each group, and a "Total" sub-total closes it. A null
 * item list gives a table with only its header lines and columns.
 */
package com.as.productionprint;

import com.as.common.JobStockEntry;
import com.as.common.messages.ReportRequest;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Prints the Jobwise Inqty Balqty Report: one heading per lot (lot name and art number) over
 * its jobs with the quantity in and the balance, a sub-total per lot and a grand total.
 */
public class JobwiseStockPrint {

    public void print(ReportRequest request) {
        table(request).show();
    }

    TablePrint table(ReportRequest request) {
        TablePrint print = new TablePrint("Jobwise Inqty Balqty Report")
                .line(Names.period(request.getFromDate(), request.getToDate()))
                .num("S.No", 5).col("Job", 45).qty("IN", 14).qty("Bal", 14);
        // The entries are copied so that sorting does not reorder the request's own item list.
        List<JobStockEntry> entries = new ArrayList<>();
        if (request.getItems() != null) {
            entries.addAll(request.getItems());
        }
        // Grouping below only compares each entry with the one before it, so entries of one lot
        // must be next to each other. Without this sort, a lot split across the list would get
        // several headings and sub-totals.
        entries.sort(Comparator.comparing((JobStockEntry entry) -> BatchReportPrinter.text(entry.getLotName())));
        String lot = null;
        int serial = 0;
        for (JobStockEntry entry : entries) {
            String name = BatchReportPrinter.text(entry.getLotName());
            // A new lot name closes the previous group with its sub-total before the new heading
            // is printed. The serial restarts at 1 for each lot.
            if (!name.equals(lot)) {
                if (lot != null) {
                    print.subtotal("Total");
                }
                print.heading(name + (entry.getArtNo() == null ? "" : "  [ Art No. " + entry.getArtNo().trim() + " ]"));
                lot = name;
                serial = 0;
            }
            print.row(++serial, entry.getJobId() > 0 ? Names.job(entry.getJobId()) : "Issued to Finished Stock",
                    entry.getInQuantity(), entry.getBalanceQuantity());
        }
        // Closes the last group. With no entries, lot stays null and no sub-total is printed.
        if (lot != null) {
            print.subtotal("Total");
        }
        return print;
    }
}
