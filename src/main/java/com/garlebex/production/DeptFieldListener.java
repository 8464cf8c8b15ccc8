/*
 * Bridges action events to the QualitySlipPanel passed in at construction; each event goes
 * straight through, unfiltered, and no other state is kept.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action, with its event, to QualitySlipPanel.deptFieldActionPerformed.
 */
final class DeptFieldListener implements ActionListener {
   private QualitySlipPanel owner;

   DeptFieldListener(QualitySlipPanel panel) {
      this.owner = panel;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      this.owner.deptFieldActionPerformed(event);
   }
}
