package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action delegation for JobWorkerPanel.
 */
final class LsActionRelay2 implements ActionListener {
  private JobWorkerPanel owner;

  /**
   * Each relay instance carries exactly one panel reference and holds no other state between
   * events.
   */
  LsActionRelay2(JobWorkerPanel target) {
    owner = target;
  }

  /**
   * Forwards to deleteButtonActionPerformed on the owning JobWorkerPanel.
   */
  public final void actionPerformed(ActionEvent evt) {
    owner.deleteButtonActionPerformed(evt);
  }
}
