package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action, with its event, to ProductionReportPanel.autoFill.
 */
final class AutoFillListener implements ActionListener {
   private ProductionReportPanel owner;

   AutoFillListener(ProductionReportPanel panel) {
      this.owner = panel;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      this.owner.autoFill(event);
   }
}
