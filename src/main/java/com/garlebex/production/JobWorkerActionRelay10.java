package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action delegation for JobWorkerPanel.
 */
final class JobWorkerActionRelay10 implements ActionListener {
  private JobWorkerPanel owner;

  JobWorkerActionRelay10(JobWorkerPanel target) {
    owner = target;
  }

  /**
   * Forwards to handleAction9 on the owning JobWorkerPanel.
   */
  public final void actionPerformed(ActionEvent evt) {
    JobWorkerPanel.handleAction9(owner, evt);
  }
}
