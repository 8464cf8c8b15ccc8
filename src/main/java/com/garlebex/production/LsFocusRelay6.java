package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus delegation for JobWorkerPanel.
 */
final class LsFocusRelay6 extends FocusAdapter {
  private JobWorkerPanel owner;

  LsFocusRelay6(JobWorkerPanel target) {
    owner = target;
  }

  /**
   * Gain and loss go to the working hours handler pair.
   */
  public final void focusGained(FocusEvent evt) {
    owner.workingHoursFieldFocusGained(evt);
  }

  /**
   * Loss pairs with the gain handler above, so every focus change on this field reaches the panel.
   */
  public final void focusLost(FocusEvent evt) {
    owner.workingHoursFieldFocusLost(evt);
  }
}
