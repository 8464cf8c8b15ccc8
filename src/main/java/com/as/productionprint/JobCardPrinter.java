package com.as.productionprint;

import com.as.common.BatchItem;
import com.as.common.messages.JobCardMessage;

import java.util.Vector;

/**
 * Prints the detail of one job card as the Job Card Detail view lists it: the lot name, order
 * number, art number and lot number of the card over one line per batch (job, worker with batch
 * and note, quantity, remarks).
 */
public class JobCardPrinter {

    public void print(JobCardMessage jobCard, Vector rows) {
        table(jobCard, rows).show();
    }

    TablePrint table(JobCardMessage jobCard, Vector rows) {
        TablePrint print = new TablePrint("Job Card Detail")
                .line("Lot Name : " + TablePrint.text(jobCard.getLotName(), null)
                        + "    Order No. : " + TablePrint.text(jobCard.getOldName(), null))
                .line("Art No. : " + TablePrint.text(jobCard.getArtNo(), null)
                        + "    Lot No. : " + jobCard.getLotNo()
                        + "    Job No. : " + TablePrint.text(jobCard.getJobNo(), null))
                .num("S.No", 5).col("Job Name", 28).col("Worker", 32).qty("Qty", 11).col("Remarks", 24);
        // Null rows print only the card's header lines.
        if (rows != null) {
            for (int i = 0; i < rows.size(); i++) {
                BatchItem b = (BatchItem) rows.elementAt(i);
                // A job id of 0 or below means the batch went to finished stock.
                String job = b.getJobId() > 0 ? Names.job(b.getJobId()) + " {" + b.getFailMessage() + "}"
                        : "Issued to Finished Stock";
                String worker = Names.worker(b.getWorkerId())
                        + ((b.getWorkerId() <= 0) && (b.getJobId() != 0) ? ""
                                : " Batch: " + b.getBatchNo() + " [ " + TablePrint.text(b.getBatchQty(), null) + " ]")
                        + (b.getNote() == null ? "" : " " + b.getNote());
                // Remarks and remark text are joined by a space.
                String remarks = (b.getRemarks() == null ? "" : b.getRemarks() + " ")
                        + (b.getRemarkText() == null ? "" : b.getRemarkText());
                // The trim drops the leading space left when the worker name is empty.
                print.row(i + 1, job, worker.trim(), b.getQty(), remarks);
            }
        }
        return print;
    }
}
