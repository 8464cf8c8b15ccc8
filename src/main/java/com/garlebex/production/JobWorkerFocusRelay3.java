package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus delegation for JobWorkerPanel.
 */
final class JobWorkerFocusRelay3 extends FocusAdapter {
  private JobWorkerPanel owner;

  JobWorkerFocusRelay3(JobWorkerPanel target) {
    owner = target;
  }

  public final void focusGained(FocusEvent evt) {
  // do nothing
  }

  /**
   * Only focus loss is forwarded, to handleFocusLost1.
   */
  public final void focusLost(FocusEvent evt) {
    JobWorkerPanel.handleFocusLost1(owner, evt);
  }
}
