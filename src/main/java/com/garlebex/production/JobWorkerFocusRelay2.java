package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus delegation for JobWorkerPanel.
 */
final class JobWorkerFocusRelay2 extends FocusAdapter {
  private JobWorkerPanel owner;

  JobWorkerFocusRelay2(JobWorkerPanel target) {
    owner = target;
  }

  public final void focusGained(FocusEvent evt) {
  // do nothing
  }

  /**
   * Only focus loss is forwarded, to handleFocusLost0.
   */
  public final void focusLost(FocusEvent evt) {
    JobWorkerPanel.handleFocusLost0(owner, evt);
  }
}
