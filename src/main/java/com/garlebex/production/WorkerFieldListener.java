/*
 * Binds one QualitySlipPanel at construction and passes each action event straight through, so the
 * panel method alone decides what happens.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action, with its event, to QualitySlipPanel.workerFieldActionPerformed.
 */
final class WorkerFieldListener implements ActionListener {
   private QualitySlipPanel owner;

   WorkerFieldListener(QualitySlipPanel panel) {
      this.owner = panel;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      this.owner.workerFieldActionPerformed(event);
   }
}
