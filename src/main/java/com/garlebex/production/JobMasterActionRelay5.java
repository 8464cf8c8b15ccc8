package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action delegation for JobMasterPanel.
 */
final class JobMasterActionRelay5 implements ActionListener {
  private JobMasterPanel owner;

  JobMasterActionRelay5(JobMasterPanel target) {
    owner = target;
  }

  /**
   * Forwards to handleAction4, the same handler JobMasterActionRelay11 uses.
   */
  public final void actionPerformed(ActionEvent evt) {
    JobMasterPanel.handleAction4(owner, evt);
  }
}
