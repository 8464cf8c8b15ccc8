package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action delegation for JobMasterPanel.
 */
final class JobMasterActionRelay4 implements ActionListener {
  private JobMasterPanel owner;

  JobMasterActionRelay4(JobMasterPanel target) {
    owner = target;
  }

  /**
   * Forwards to handleAction2, the same handler JobMasterActionRelay9 uses.
   */
  public final void actionPerformed(ActionEvent evt) {
    JobMasterPanel.handleAction2(owner, evt);
  }
}
