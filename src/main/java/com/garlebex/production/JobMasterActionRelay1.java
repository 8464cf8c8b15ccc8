package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action delegation for JobMasterPanel.
 */
final class JobMasterActionRelay1 implements ActionListener {
  private JobMasterPanel owner;

  JobMasterActionRelay1(JobMasterPanel target) {
    owner = target;
  }

  /**
   * Every action event goes to JobMasterPanel.submitActionPerformed with this relay's panel as the first
   * argument.
   */
  public final void actionPerformed(ActionEvent evt) {
    JobMasterPanel.submitActionPerformed(owner, evt);
  }
}
