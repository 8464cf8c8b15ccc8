/*
 * Hands each action event, together with the JobMasterPanel given at construction, to the static
 * JobMasterPanel.relationActionPerformed and keeps no other state.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action delegation for JobMasterPanel.
 */
final class RelationShortcutAction implements ActionListener {
  private JobMasterPanel owner;

  RelationShortcutAction(JobMasterPanel target) {
    owner = target;
  }

  /**
   * Shares relationActionPerformed with RelationActionListener.
   */
  public final void actionPerformed(ActionEvent evt) {
    JobMasterPanel.relationActionPerformed(owner, evt);
  }
}
