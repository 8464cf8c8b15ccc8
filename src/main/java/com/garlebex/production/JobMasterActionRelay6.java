package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action delegation for JobMasterPanel.
 */
final class JobMasterActionRelay6 implements ActionListener {
  private JobMasterPanel owner;

  JobMasterActionRelay6(JobMasterPanel target) {
    owner = target;
  }

  /**
   * Forwards to deleteActionPerformed, the same handler JobMasterActionRelay10 uses.
   */
  public final void actionPerformed(ActionEvent evt) {
    JobMasterPanel.deleteActionPerformed(owner, evt);
  }
}
