package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action delegation for JobWorkerPanel.
 */
final class JobWorkerActionRelay4 implements ActionListener {
  private JobWorkerPanel owner;

  JobWorkerActionRelay4(JobWorkerPanel target) {
    owner = target;
  }

  /**
   * Forwards to handleAction3 on the owning JobWorkerPanel.
   */
  public final void actionPerformed(ActionEvent evt) {
    JobWorkerPanel.handleAction3(owner, evt);
  }
}
