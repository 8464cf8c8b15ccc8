package com.garlebex.production;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse click delegation for JobMasterPanel.
 */
final class JobMasterMouseRelay1 extends MouseAdapter {
  private JobMasterPanel owner;

  JobMasterMouseRelay1(JobMasterPanel target) {
    owner = target;
  }

  /**
   * Only mouse clicks are forwarded; press, release and motion keep the empty MouseAdapter
   * defaults.
   */
  public final void mouseClicked(MouseEvent evt) {
    JobMasterPanel.handleMouseClicked0(owner, evt);
  }
}
