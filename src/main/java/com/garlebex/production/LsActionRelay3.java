package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action delegation for JobWorkerPanel.
 */
final class LsActionRelay3 implements ActionListener {
  private JobWorkerPanel owner;

  /**
   * The owner reference is set once here; every later action event goes to this panel.
   */
  LsActionRelay3(JobWorkerPanel target) {
    owner = target;
  }

  /**
   * Forwards to submitButtonActionPerformed on the owning JobWorkerPanel.
   */
  public final void actionPerformed(ActionEvent evt) {
    owner.submitButtonActionPerformed(evt);
  }
}
