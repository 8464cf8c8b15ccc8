package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action, with its event, to ProductionReportPanel.issueFurther.
 */
final class IssueFurtherListener implements ActionListener {
   private ProductionReportPanel owner;

   IssueFurtherListener(ProductionReportPanel panel) {
      this.owner = panel;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      this.owner.issueFurther(event);
   }
}
