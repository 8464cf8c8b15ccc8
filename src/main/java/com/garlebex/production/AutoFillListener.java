/*
 * Adapts Swing's ActionListener to one QualitySlipPanel, fixed at construction; it adds no checks
 * of its own, so all behavior lives in the panel method.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action, with its event, to QualitySlipPanel.autoFillCheckActionPerformed.
 */
final class AutoFillListener implements ActionListener {
   private QualitySlipPanel owner;

   AutoFillListener(QualitySlipPanel panel) {
      this.owner = panel;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      this.owner.autoFillCheckActionPerformed(event);
   }
}
