package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus delegation for JobWorkerPanel.
 */
final class LsFocusRelay4 extends FocusAdapter {
  private JobWorkerPanel owner;

  LsFocusRelay4(JobWorkerPanel target) {
    owner = target;
  }

  /**
   * Only focus gain is forwarded, to fatherNameFieldFocusGained.
   */
  public final void focusGained(FocusEvent evt) {
    owner.fatherNameFieldFocusGained(evt);
  }

  /**
   * Focus loss leaves the father name field alone; only gaining focus reaches the panel's handler.
   */
  public final void focusLost(FocusEvent evt) {
  // do nothing
  }
}
