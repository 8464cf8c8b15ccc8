package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus delegation for JobWorkerPanel.
 */
final class JobWorkerFocusRelay1 extends FocusAdapter {
  private JobWorkerPanel owner;

  JobWorkerFocusRelay1(JobWorkerPanel target) {
    owner = target;
  }

  /**
   * Only focus gain is forwarded, to handleFocusGained0.
   */
  public final void focusGained(FocusEvent evt) {
    JobWorkerPanel.handleFocusGained0(owner, evt);
  }

  public final void focusLost(FocusEvent evt) {
  // do nothing
  }
}
