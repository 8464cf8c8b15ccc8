package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus delegation for JobWorkerPanel.
 */
final class JobWorkerFocusRelay4 extends FocusAdapter {
  private JobWorkerPanel owner;

  JobWorkerFocusRelay4(JobWorkerPanel target) {
    owner = target;
  }

  /**
   * Only focus gain is forwarded, to handleFocusGained1.
   */
  public final void focusGained(FocusEvent evt) {
    JobWorkerPanel.handleFocusGained1(owner, evt);
  }

  public final void focusLost(FocusEvent evt) {
  // do nothing
  }
}
