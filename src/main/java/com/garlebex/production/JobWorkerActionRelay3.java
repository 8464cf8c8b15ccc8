package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action delegation for JobWorkerPanel.
 */
final class JobWorkerActionRelay3 implements ActionListener {
  private JobWorkerPanel owner;

  JobWorkerActionRelay3(JobWorkerPanel target) {
    owner = target;
  }

  /**
   * Forwards to handleAction2 on the owning JobWorkerPanel.
   */
  public final void actionPerformed(ActionEvent evt) {
    JobWorkerPanel.handleAction2(owner, evt);
  }
}
