package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action, with its event, to ProductionReportPanel.workerOrMachineChanged.
 */
final class WorkerOrMachineFieldListener implements ActionListener {
   private ProductionReportPanel owner;

   WorkerOrMachineFieldListener(ProductionReportPanel panel) {
      this.owner = panel;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      this.owner.workerOrMachineChanged(event);
   }
}
