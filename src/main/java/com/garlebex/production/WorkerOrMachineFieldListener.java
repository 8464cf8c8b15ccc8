/*
 * Binds one QualitySlipPanel at construction and relays each action to it; the target is the
 * issue-worker handler, whose name differs from this class's.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action, with its event, to QualitySlipPanel.issueWorkerFieldActionPerformed.
 */
final class WorkerOrMachineFieldListener implements ActionListener {
   private QualitySlipPanel owner;

   WorkerOrMachineFieldListener(QualitySlipPanel panel) {
      this.owner = panel;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      this.owner.issueWorkerFieldActionPerformed(event);
   }
}
