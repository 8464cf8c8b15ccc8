/*
 * Action adapter bound to a single QualitySlipPanel at construction; each event goes unchanged to
 * the panel, which holds all the behavior.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action, with its event, to QualitySlipPanel.jobFieldActionPerformed.
 */
final class JobFieldListener implements ActionListener {
   private QualitySlipPanel owner;

   JobFieldListener(QualitySlipPanel panel) {
      this.owner = panel;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      this.owner.jobFieldActionPerformed(event);
   }
}
