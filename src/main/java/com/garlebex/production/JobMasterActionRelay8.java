package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action delegation for JobMasterPanel.
 */
final class JobMasterActionRelay8 implements ActionListener {
  private JobMasterPanel owner;

  JobMasterActionRelay8(JobMasterPanel target) {
    owner = target;
  }

  /**
   * Every action event goes to departmentActionPerformed on the owning JobMasterPanel.
   */
  public final void actionPerformed(ActionEvent evt) {
    JobMasterPanel.departmentActionPerformed(owner, evt);
  }
}
