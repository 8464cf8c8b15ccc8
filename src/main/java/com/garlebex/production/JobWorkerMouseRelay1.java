package com.garlebex.production;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse click delegation for JobWorkerPanel.
 */
final class JobWorkerMouseRelay1 extends MouseAdapter {
  private JobWorkerPanel owner;

  JobWorkerMouseRelay1(JobWorkerPanel target) {
    owner = target;
  }

  /**
   * Only mouse clicks are forwarded, to handleMouseClicked0.
   */
  public final void mouseClicked(MouseEvent evt) {
    JobWorkerPanel.handleMouseClicked0(owner, evt);
  }
}
