package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action, with its event, to ProductionReportPanel.cancel.
 */
final class CancelListener implements ActionListener {
   private ProductionReportPanel owner;

   CancelListener(ProductionReportPanel panel) {
      this.owner = panel;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      this.owner.cancel(event);
   }
}
