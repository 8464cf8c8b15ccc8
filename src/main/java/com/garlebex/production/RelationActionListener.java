package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action delegation for JobMasterPanel.
 */
final class RelationActionListener implements ActionListener {
  /**
   * Only the constructor assigns owner, so each listener stays tied to one JobMasterPanel.
   */
  private JobMasterPanel owner;

  RelationActionListener(JobMasterPanel target) {
    owner = target;
  }

  /**
   * Forwards to relationActionPerformed, the same handler RelationShortcutAction uses.
   */
  public final void actionPerformed(ActionEvent evt) {
    JobMasterPanel.relationActionPerformed(owner, evt);
  }
}
