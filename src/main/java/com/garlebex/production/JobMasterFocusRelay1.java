package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus delegation for JobMasterPanel.
 */
final class JobMasterFocusRelay1 extends FocusAdapter {
  private JobMasterPanel owner;

  JobMasterFocusRelay1(JobMasterPanel target) {
    owner = target;
  }

  /**
   * Gain and loss go to the matching handler pair numbered 2 on JobMasterPanel.
   */
  public final void focusGained(FocusEvent evt) {
    JobMasterPanel.handleFocusGained2(owner, evt);
  }

  public final void focusLost(FocusEvent evt) {
    JobMasterPanel.handleFocusLost2(owner, evt);
  }
}
