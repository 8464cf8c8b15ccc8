package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus delegation for JobMasterPanel.
 */
final class JobMasterFocusRelay5 extends FocusAdapter {
  private JobMasterPanel owner;

  JobMasterFocusRelay5(JobMasterPanel target) {
    owner = target;
  }

  /**
   * Gain and loss go to the matching handler pair numbered 1 on JobMasterPanel.
   */
  public final void focusGained(FocusEvent evt) {
    JobMasterPanel.handleFocusGained1(owner, evt);
  }

  public final void focusLost(FocusEvent evt) {
    JobMasterPanel.handleFocusLost1(owner, evt);
  }
}
