package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus gain, with its event, to ProductionReportPanel.jobFocusGained.
 */
final class JobFocusListener extends FocusAdapter {
   private ProductionReportPanel owner;

   JobFocusListener(ProductionReportPanel panel) {
      this.owner = panel;
   }

   @Override
   public final void focusGained(FocusEvent event) {
      this.owner.jobFocusGained(event);
   }
}
