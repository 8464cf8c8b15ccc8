package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus delegation for JobMasterPanel.
 */
final class JobMasterFocusRelay4 extends FocusAdapter {
  private JobMasterPanel owner;

  JobMasterFocusRelay4(JobMasterPanel target) {
    owner = target;
  }

  /**
   * Focus gain is deliberately ignored; only focus loss reaches the panel through
   * handleFocusLost5.
   */
  public final void focusGained(FocusEvent evt) {
  }

  public final void focusLost(FocusEvent evt) {
    JobMasterPanel.handleFocusLost5(owner, evt);
  }
}
