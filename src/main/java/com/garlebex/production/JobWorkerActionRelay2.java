package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action delegation for JobWorkerPanel.
 */
final class JobWorkerActionRelay2 implements ActionListener {
  private JobWorkerPanel owner;

  JobWorkerActionRelay2(JobWorkerPanel target) {
    owner = target;
  }

  /**
   * Forwards to handleAction1 on the owning JobWorkerPanel.
   */
  public final void actionPerformed(ActionEvent evt) {
    JobWorkerPanel.handleAction1(owner, evt);
  }
}
