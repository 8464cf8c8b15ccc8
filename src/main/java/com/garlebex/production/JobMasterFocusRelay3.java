package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus delegation for JobMasterPanel.
 */
final class JobMasterFocusRelay3 extends FocusAdapter {
  private JobMasterPanel owner;

  JobMasterFocusRelay3(JobMasterPanel target) {
    owner = target;
  }

  /**
   * Gain and loss go to the matching handler pair numbered 4 on JobMasterPanel.
   */
  public final void focusGained(FocusEvent evt) {
    JobMasterPanel.handleFocusGained4(owner, evt);
  }

  public final void focusLost(FocusEvent evt) {
    JobMasterPanel.handleFocusLost4(owner, evt);
  }
}
