package com.as.productionprint;

import com.as.common.messages.CostRecord;

import java.util.Vector;

/**
 * Prints the Workers List (serial number, worker, department, contact and wages of each worker
 * shown) and opens it in the viewer as soon as it is created.
 */
public class WorkersListPrint {

    public WorkersListPrint(Vector workers) {
        // The table shows during construction. workers must be non-null and hold only CostRecord
        // elements.
        table(workers).show();
    }

    static TablePrint table(Vector workers) {
        TablePrint print = new TablePrint("Workers List")
                .num("Sr.", 5).col("Worker", 30).col("Department", 25).col("Contact", 20).amount("Wages", 14);
        for (int i = 0; i < workers.size(); i++) {
            CostRecord worker = (CostRecord) workers.elementAt(i);
            // Rows keep the Vector's order, numbered from 1.
            print.row(i + 1, worker.getName(), worker.getDepartmentName(), worker.getContact(), worker.getWages());
        }
        return print;
    }
}
