package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action delegation for JobWorkerPanel.
 */
final class LsActionRelay5 implements ActionListener {
  private JobWorkerPanel owner;

  /**
   * The panel passed here receives every item field action event, with nothing filtered
   * beforehand.
   */
  LsActionRelay5(JobWorkerPanel target) {
    owner = target;
  }

  /**
   * Forwards to itemFieldActionPerformed on the owning JobWorkerPanel.
   */
  public final void actionPerformed(ActionEvent evt) {
    owner.itemFieldActionPerformed(evt);
  }
}
