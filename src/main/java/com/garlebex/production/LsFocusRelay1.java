package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus delegation for JobWorkerPanel.
 */
final class LsFocusRelay1 extends FocusAdapter {
  private JobWorkerPanel owner;

  LsFocusRelay1(JobWorkerPanel target) {
    owner = target;
  }

  /**
   * Only focus gain is forwarded, to nameFieldFocusGained.
   */
  public final void focusGained(FocusEvent evt) {
    owner.nameFieldFocusGained(evt);
  }

  /**
   * Focus loss leaves the name field alone; only gaining focus reaches the panel's handler.
   */
  public final void focusLost(FocusEvent evt) {
  // do nothing
  }
}
