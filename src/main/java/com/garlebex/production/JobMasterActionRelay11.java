package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action delegation for JobMasterPanel.
 */
final class JobMasterActionRelay11 implements ActionListener {
  private JobMasterPanel owner;

  JobMasterActionRelay11(JobMasterPanel target) {
    owner = target;
  }

  /**
   * Shares handleAction4 with JobMasterActionRelay5.
   */
  public final void actionPerformed(ActionEvent evt) {
    JobMasterPanel.handleAction4(owner, evt);
  }
}
