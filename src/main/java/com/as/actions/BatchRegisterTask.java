/*
 * Runs on the event thread and puts the shared batch report controller into mode "BR"; the action
 * passed to the constructor is not stored.
 */
package com.as.actions;

import com.garlebex.production.BatchReportController;

final class BatchRegisterTask implements Runnable {
    BatchRegisterTask(BatchRegisterAction battchRegActionInst) {
    }
    
    public final void run() {
        BatchReportController battReportContrl =
                BatchReportController.getInstance();
        battReportContrl.setupForMode("BR");
    }
}
