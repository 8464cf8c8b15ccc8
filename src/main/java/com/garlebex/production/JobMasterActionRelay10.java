/*
 * Passes each action event, with the panel given at construction, to JobMasterPanel's static
 * deleteActionPerformed, which must take the panel explicitly because it is static.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action delegation for JobMasterPanel.
 */
final class JobMasterActionRelay10 implements ActionListener {
  private JobMasterPanel owner;

  JobMasterActionRelay10(JobMasterPanel target) {
    owner = target;
  }

  /**
   * Shares deleteActionPerformed with JobMasterActionRelay6.
   */
  public final void actionPerformed(ActionEvent evt) {
    JobMasterPanel.deleteActionPerformed(owner, evt);
  }
}
