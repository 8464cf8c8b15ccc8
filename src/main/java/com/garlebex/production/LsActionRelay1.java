package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action delegation for JobWorkerPanel.
 */
final class LsActionRelay1 implements ActionListener {
  private JobWorkerPanel owner;

  /**
   * One relay serves one JobWorkerPanel; the owner is set here and not reassigned afterwards.
   */
  LsActionRelay1(JobWorkerPanel target) {
    owner = target;
  }

  /**
   * Forwards to addButtonActionPerformed on the owning JobWorkerPanel.
   */
  public final void actionPerformed(ActionEvent evt) {
    owner.addButtonActionPerformed(evt);
  }
}
