package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus delegation for JobMasterPanel.
 */
final class JobMasterFocusRelay2 extends FocusAdapter {
  private JobMasterPanel owner;

  JobMasterFocusRelay2(JobMasterPanel target) {
    owner = target;
  }

  /**
   * Gain and loss go to the matching handler pair numbered 3 on JobMasterPanel.
   */
  public final void focusGained(FocusEvent evt) {
    JobMasterPanel.handleFocusGained3(owner, evt);
  }

  public final void focusLost(FocusEvent evt) {
    JobMasterPanel.handleFocusLost3(owner, evt);
  }
}
