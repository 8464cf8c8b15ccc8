package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action delegation for JobWorkerPanel.
 */
final class JobWorkerActionRelay7 implements ActionListener {
  private JobWorkerPanel owner;

  JobWorkerActionRelay7(JobWorkerPanel target) {
    owner = target;
  }

  /**
   * Forwards to handleAction6 on the owning JobWorkerPanel.
   */
  public final void actionPerformed(ActionEvent evt) {
    JobWorkerPanel.handleAction6(owner, evt);
  }
}
