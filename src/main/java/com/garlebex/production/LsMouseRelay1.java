package com.garlebex.production;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse click delegation for JobWorkerPanel.
 */
final class LsMouseRelay1 extends MouseAdapter {
  private JobWorkerPanel owner;

  LsMouseRelay1(JobWorkerPanel target) {
    owner = target;
  }

  /**
   * Only mouse clicks are forwarded, to tableMouseClicked.
   */
  public final void mouseClicked(MouseEvent evt) {
    owner.tableMouseClicked(evt);
  }
}
