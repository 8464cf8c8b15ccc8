package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action delegation for JobMasterPanel.
 */
final class JobMasterActionRelay2 implements ActionListener {
  private JobMasterPanel owner;

  JobMasterActionRelay2(JobMasterPanel target) {
    owner = target;
  }

  /**
   * Shares submitActionPerformed with JobMasterActionRelay1, so both sources take the same panel handler.
   */
  public final void actionPerformed(ActionEvent evt) {
    JobMasterPanel.submitActionPerformed(owner, evt);
  }
}
