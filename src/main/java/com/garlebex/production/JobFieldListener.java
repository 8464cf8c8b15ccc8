package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action, with its event, to ProductionReportPanel.jobFieldChanged.
 */
final class JobFieldListener implements ActionListener {
   private ProductionReportPanel owner;

   JobFieldListener(ProductionReportPanel panel) {
      this.owner = panel;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      this.owner.jobFieldChanged(event);
   }
}
