package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus delegation for JobWorkerPanel.
 */
final class LsFocusRelay5 extends FocusAdapter {
  private JobWorkerPanel owner;

  LsFocusRelay5(JobWorkerPanel target) {
    owner = target;
  }

  /**
   * Gain and loss go to the fixed wages handler pair.
   */
  public final void focusGained(FocusEvent evt) {
    owner.fixedWagesFieldFocusGained(evt);
  }

  /**
   * Loss pairs with the gain handler above, so every focus change on this field reaches the panel.
   */
  public final void focusLost(FocusEvent evt) {
    owner.fixedWagesFieldFocusLost(evt);
  }
}
