package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action delegation for JobWorkerPanel.
 */
final class JobWorkerActionRelay1 implements ActionListener {
  private JobWorkerPanel owner;

  JobWorkerActionRelay1(JobWorkerPanel target) {
    owner = target;
  }

  /**
   * Forwards to handleAction0 on the owning JobWorkerPanel.
   */
  public final void actionPerformed(ActionEvent evt) {
    JobWorkerPanel.handleAction0(owner, evt);
  }
}
