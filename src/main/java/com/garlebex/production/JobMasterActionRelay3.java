package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action delegation for JobMasterPanel.
 */
final class JobMasterActionRelay3 implements ActionListener {
  private JobMasterPanel owner;

  JobMasterActionRelay3(JobMasterPanel target) {
    owner = target;
  }

  /**
   * Forwards to cancelActionPerformed, the same handler CancelShortcutAction uses.
   */
  public final void actionPerformed(ActionEvent evt) {
    JobMasterPanel.cancelActionPerformed(owner, evt);
  }
}
