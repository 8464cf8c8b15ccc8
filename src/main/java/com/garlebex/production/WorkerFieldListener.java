package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action, with its event, to ProductionReportPanel.workerFieldChanged.
 */
final class WorkerFieldListener implements ActionListener {
   private ProductionReportPanel owner;

   WorkerFieldListener(ProductionReportPanel panel) {
      this.owner = panel;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      this.owner.workerFieldChanged(event);
   }
}
