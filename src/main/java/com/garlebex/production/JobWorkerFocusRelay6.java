package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus delegation for JobWorkerPanel.
 */
final class JobWorkerFocusRelay6 extends FocusAdapter {
  private JobWorkerPanel owner;

  JobWorkerFocusRelay6(JobWorkerPanel target) {
    owner = target;
  }

  /**
   * Gain and loss go to the matching handler pair numbered 3.
   */
  public final void focusGained(FocusEvent evt) {
    JobWorkerPanel.handleFocusGained3(owner, evt);
  }

  public final void focusLost(FocusEvent evt) {
    JobWorkerPanel.handleFocusLost3(owner, evt);
  }
}
