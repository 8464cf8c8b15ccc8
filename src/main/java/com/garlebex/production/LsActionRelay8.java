package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action delegation for JobWorkerPanel.
 */
final class LsActionRelay8 implements ActionListener {
  private JobWorkerPanel owner;

  /**
   * The relay keeps its panel reachable for as long as it stays registered on a component.
   */
  LsActionRelay8(JobWorkerPanel target) {
    owner = target;
  }

  /**
   * Forwards to styleFieldActionPerformed on the owning JobWorkerPanel.
   */
  public final void actionPerformed(ActionEvent evt) {
    owner.styleFieldActionPerformed(evt);
  }
}
