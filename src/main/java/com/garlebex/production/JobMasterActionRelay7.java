package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action delegation for JobMasterPanel.
 */
final class JobMasterActionRelay7 implements ActionListener {
  private JobMasterPanel owner;

  JobMasterActionRelay7(JobMasterPanel target) {
    owner = target;
  }

  /**
   * Shares handleAction1 with JobMasterActionRelay3.
   */
  public final void actionPerformed(ActionEvent evt) {
    JobMasterPanel.handleAction1(owner, evt);
  }
}
