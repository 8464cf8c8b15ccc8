/*
 * On the event thread, configures the shared ReportController2 instance for report code "DR".
 */
package com.as.actions;

import com.garlebex.production.ReportController2;

final class DailyRegisterTask implements Runnable {
    DailyRegisterTask(DailyRegisterAction dailyregActionInstance) {
    }
    
    public final void run() {
        ReportController2 rptContrl2 = ReportController2.getInstance();
        rptContrl2.configureForReport("DR");
    }
}
