package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus delegation for JobWorkerPanel.
 */
final class JobWorkerFocusRelay5 extends FocusAdapter {
  private JobWorkerPanel owner;

  JobWorkerFocusRelay5(JobWorkerPanel target) {
    owner = target;
  }

  /**
   * Gain and loss go to the matching handler pair numbered 2.
   */
  public final void focusGained(FocusEvent evt) {
    JobWorkerPanel.handleFocusGained2(owner, evt);
  }

  public final void focusLost(FocusEvent evt) {
    JobWorkerPanel.handleFocusLost2(owner, evt);
  }
}
