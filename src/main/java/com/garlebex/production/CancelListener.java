/*
 * Keeps only the QualitySlipPanel reference given to its constructor and calls it once for each
 * action, adding no checks or state of its own.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action, with its event, to QualitySlipPanel.cancelButtonActionPerformed.
 */
final class CancelListener implements ActionListener {
   private QualitySlipPanel owner;

   CancelListener(QualitySlipPanel panel) {
      this.owner = panel;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      this.owner.cancelButtonActionPerformed(event);
   }
}
