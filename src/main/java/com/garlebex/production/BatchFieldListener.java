/*
 * Connects a QualitySlipPanel, stored once at construction, to Swing's action events; it keeps no
 * other state and runs no logic of its own.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action, with its event, to QualitySlipPanel.batchFieldActionPerformed.
 */
final class BatchFieldListener implements ActionListener {
   private QualitySlipPanel owner;

   BatchFieldListener(QualitySlipPanel panel) {
      this.owner = panel;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      this.owner.batchFieldActionPerformed(event);
   }
}
