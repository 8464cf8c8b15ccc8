package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action delegation for JobWorkerPanel.
 */
final class JobWorkerActionRelay9 implements ActionListener {
  private JobWorkerPanel owner;

  JobWorkerActionRelay9(JobWorkerPanel target) {
    owner = target;
  }

  /**
   * Forwards to handleAction8 on the owning JobWorkerPanel.
   */
  public final void actionPerformed(ActionEvent evt) {
    JobWorkerPanel.handleAction8(owner, evt);
  }
}
