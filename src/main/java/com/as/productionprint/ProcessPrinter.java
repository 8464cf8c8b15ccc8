package com.as.productionprint;

import com.as.common.JobItem;
import com.as.common.messages.ItemRecord;

/**
 * Prints a process master: its name, art number, set quantity and state, and its jobs in
 * sequence (sequence number, job name, job type).
 */
public class ProcessPrinter {

    public void print(ItemRecord process) {
        // A null process prints nothing.
        if (process != null) {
            table(process).show();
        }
    }

    TablePrint table(ItemRecord process) {
        // A process with no art number passes null for that line.
        TablePrint print = new TablePrint("Process : " + process.getName())
                .line(process.getArtNo() == null ? null : "Art No. : " + process.getArtNo())
                .line("Set Qty : " + TablePrint.text(process.getSetQty(), null)
                        + "    Active : " + ("Y".equals(process.getActive()) ? "Yes" : "No")
                        + "    Flexible : " + (process.isFlexible() ? "Yes" : "No"))
                .num("Seq.", 6).col("Job", 40).col("Type", 14);
        if (process.getJobs() != null) {
            for (Object row : process.getJobs()) {
                JobItem job = (JobItem) row;
                // Jobs print in list order, and the sequence column shows each job's own number,
                // not its position.
                print.row(job.getSeqNo(), Names.job(job.getJobId()), job.getType());
            }
        }
        return print;
    }
}
