package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action delegation for JobWorkerPanel.
 */
final class JobWorkerActionRelay6 implements ActionListener {
  private JobWorkerPanel owner;

  JobWorkerActionRelay6(JobWorkerPanel target) {
    owner = target;
  }

  /**
   * Forwards to handleAction5 on the owning JobWorkerPanel.
   */
  public final void actionPerformed(ActionEvent evt) {
    JobWorkerPanel.handleAction5(owner, evt);
  }
}
