package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus delegation for JobWorkerPanel.
 */
final class JobWorkerFocusRelay7 extends FocusAdapter {
  private JobWorkerPanel owner;

  JobWorkerFocusRelay7(JobWorkerPanel target) {
    owner = target;
  }

  /**
   * Only focus gain is forwarded, to handleFocusGained4.
   */
  public final void focusGained(FocusEvent evt) {
    JobWorkerPanel.handleFocusGained4(owner, evt);
  }

  public final void focusLost(FocusEvent evt) {
  // do nothing
  }
}
