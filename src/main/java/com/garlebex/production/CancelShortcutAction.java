/*
 * Relays each action event, with the JobMasterPanel given at construction, to that class's static
 * cancelActionPerformed, which does all the cancel handling.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action delegation for JobMasterPanel.
 */
final class CancelShortcutAction implements ActionListener {
  private JobMasterPanel owner;

  CancelShortcutAction(JobMasterPanel target) {
    owner = target;
  }

  /**
   * Shares cancelActionPerformed with JobMasterActionRelay3.
   */
  public final void actionPerformed(ActionEvent evt) {
    JobMasterPanel.cancelActionPerformed(owner, evt);
  }
}
