package com.as.productionprint;

import com.as.common.BatchItem;

import java.util.Vector;

/**
 * Prints the Job Wages Register (the rate summary of the register rows: department, worker, job
 * rate, rate quantity, pay quantity, amount and voucher state, with totals) and opens it in the
 * viewer as soon as it is created.
 */
public class RegisterPrintJob {

    public RegisterPrintJob(Vector rows, String title) {
        table(rows, title).show();
    }

    /**
     * Serial numbers follow row order from 1. Pay quantity and amount are totalled; job rate is
     * not.
     */
    static TablePrint table(Vector rows, String title) {
        TablePrint print = new TablePrint(title)
                .num("S.No.", 5).col("Department", 18).col("Worker", 22).rate("Job Rate", 10).num("Rate Qty", 10)
                .qty("Pay Quantity", 12).amount("Amount", 12).col("Voucher", 12);
        for (int i = 0; i < rows.size(); i++) {
            BatchItem rate = (BatchItem) rows.elementAt(i);
            print.row(i + 1, Names.department(rate.getDepartmentId()), rate.getWorkerName(), rate.getRate(),
                    rate.getRateQuantity(), rate.getPayQuantity(), rate.getAmount(), voucher(rate));
        }
        return print;
    }

    /**
     * The voucher state prints as text, not as a flag.
     */
    static String voucher(BatchItem rate) {
        return rate.isGenerated() ? "Generated" : "Not Generated";
    }
}
