package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action, with its event, to ProductionReportPanel.batchFieldChanged.
 */
final class BatchFieldListener implements ActionListener {
   private ProductionReportPanel owner;

   BatchFieldListener(ProductionReportPanel panel) {
      this.owner = panel;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      this.owner.batchFieldChanged(event);
   }
}
