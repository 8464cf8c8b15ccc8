package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus delegation for JobWorkerPanel.
 */
final class LsFocusRelay7 extends FocusAdapter {
  private JobWorkerPanel owner;

  LsFocusRelay7(JobWorkerPanel target) {
    owner = target;
  }

  /**
   * Only focus gain is forwarded, to motherNameFieldFocusGained.
   */
  public final void focusGained(FocusEvent evt) {
    owner.motherNameFieldFocusGained(evt);
  }

  /**
   * Focus loss leaves the mother name field alone; only gaining focus reaches the panel's handler.
   */
  public final void focusLost(FocusEvent evt) {
  // do nothing
  }
}
