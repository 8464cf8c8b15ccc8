package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action delegation for JobWorkerPanel.
 */
final class JobWorkerActionRelay8 implements ActionListener {
  private JobWorkerPanel owner;

  JobWorkerActionRelay8(JobWorkerPanel target) {
    owner = target;
  }

  /**
   * Forwards to handleAction7 on the owning JobWorkerPanel.
   */
  public final void actionPerformed(ActionEvent evt) {
    JobWorkerPanel.handleAction7(owner, evt);
  }
}
