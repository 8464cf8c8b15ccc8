package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action, with its event, to ProductionReportPanel.deptFieldChanged.
 */
final class DeptFieldListener implements ActionListener {
   private ProductionReportPanel owner;

   DeptFieldListener(ProductionReportPanel panel) {
      this.owner = panel;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      this.owner.deptFieldChanged(event);
   }
}
