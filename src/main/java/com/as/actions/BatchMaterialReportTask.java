/*
 * Runs on the event thread and configures the shared report panel controller with the code "BM";
 * the action passed to the constructor is not kept.
 */
package com.as.actions;

import com.garlebex.production.ReportPanelController;

final class BatchMaterialReportTask implements Runnable {
    BatchMaterialReportTask(BatchMaterialReportAction rptActionInstance) {}
    
    public final void run() {
    	ReportPanelController rptPanelContrl =
        ReportPanelController.getInstance();
    	rptPanelContrl.configure("BM");
    }
}
