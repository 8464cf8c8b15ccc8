package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action delegation for JobWorkerPanel.
 */
final class LsActionRelay7 implements ActionListener {
  private JobWorkerPanel owner;

  /**
   * The panel passed here receives every type field action event, with nothing filtered
   * beforehand.
   */
  LsActionRelay7(JobWorkerPanel target) {
    owner = target;
  }

  /**
   * Forwards to typeFieldActionPerformed on the owning JobWorkerPanel.
   */
  public final void actionPerformed(ActionEvent evt) {
    owner.typeFieldActionPerformed(evt);
  }
}
