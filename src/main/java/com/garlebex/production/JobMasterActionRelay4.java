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
   * Forwards to addActionPerformed, the same handler JobMasterActionRelay9 uses.
   */
  public final void actionPerformed(ActionEvent evt) {
    JobMasterPanel.addActionPerformed(owner, evt);
  }
}
