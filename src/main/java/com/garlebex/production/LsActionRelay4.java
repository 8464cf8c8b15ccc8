package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action delegation for JobWorkerPanel.
 */
final class LsActionRelay4 implements ActionListener {
  private JobWorkerPanel owner;

  /**
   * Create one relay per component so each event reaches only the panel that registered it.
   */
  LsActionRelay4(JobWorkerPanel target) {
    owner = target;
  }

  /**
   * Forwards to cancelButtonActionPerformed on the owning JobWorkerPanel.
   */
  public final void actionPerformed(ActionEvent evt) {
    owner.cancelButtonActionPerformed(evt);
  }
}
