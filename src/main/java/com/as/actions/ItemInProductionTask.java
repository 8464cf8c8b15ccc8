/*
 * On the event thread, configures the shared ReportController2 instance for report code "IP".
 */
package com.as.actions;

import com.garlebex.production.ReportController2;

final class ItemInProductionTask implements Runnable {
    ItemInProductionTask(ItemInProductionAction iit) {
    }
    
    public final void run() {
        ReportController2 rptCon = ReportController2.getInstance();
        rptCon.configureForReport("IP");
    }
}
