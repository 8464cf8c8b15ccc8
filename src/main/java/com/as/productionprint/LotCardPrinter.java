package com.as.productionprint;

import com.as.common.BatchItem;
import com.as.common.messages.EcMessage;

import java.util.Vector;

/**
 * Prints the job card of a lot (reply "LJC"): the lot, batch, art number, item and start date
 * of the lot over one line per job (job, worker, quantity, date, remarks).
 */
public class LotCardPrinter {

    public void print(EcMessage response) {
        table(response).show();
    }

    TablePrint table(EcMessage response) {
        Vector rows = response.getRows();
        // The title is fixed. The lot lines from the first row come before the columns.
        TablePrint print = new TablePrint("Job Card");
        if (rows != null && !rows.isEmpty()) {
            LotCardDetailPrinter.lotLines(print, (BatchItem) rows.elementAt(0));
        }
        print.num("S.No", 5).col("Job", 26).col("Worker", 24).qty("Qty", 11).col("Date", 11).col("Remarks", 23);
        if (rows != null) {
            for (int i = 0; i < rows.size(); i++) {
                BatchItem row = (BatchItem) rows.elementAt(i);
                // Job and worker names use the same fallbacks as the job card detail print. The
                // serial is the row's position.
                print.row(i + 1, LotCardDetailPrinter.jobName(row), LotCardDetailPrinter.workerName(row), row.getQty(),
                        row.getDate(), row.getRemarks());
            }
        }
        return print;
    }
}
