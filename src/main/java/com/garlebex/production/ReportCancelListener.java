/*
 * Action adapter for an AutoQualitySlipPanel, fixed at construction; each action passes through
 * unchanged, and the panel's method decides what cancelling does.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action, with its event, to AutoQualitySlipPanel.cancelButtonActionPerformed.
 */
final class ReportCancelListener implements ActionListener {
   private AutoQualitySlipPanel owner;

   ReportCancelListener(AutoQualitySlipPanel panel) {
      this.owner = panel;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      this.owner.cancelButtonActionPerformed(event);
   }
}
