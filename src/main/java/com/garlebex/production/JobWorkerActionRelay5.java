package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action delegation for JobWorkerPanel.
 */
final class JobWorkerActionRelay5 implements ActionListener {
  private JobWorkerPanel owner;

  JobWorkerActionRelay5(JobWorkerPanel target) {
    owner = target;
  }

  /**
   * Forwards to handleAction4 on the owning JobWorkerPanel.
   */
  public final void actionPerformed(ActionEvent evt) {
    JobWorkerPanel.handleAction4(owner, evt);
  }
}
