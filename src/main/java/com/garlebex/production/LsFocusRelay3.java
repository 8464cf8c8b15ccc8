package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus delegation for JobWorkerPanel.
 */
final class LsFocusRelay3 extends FocusAdapter {
  private JobWorkerPanel owner;

  LsFocusRelay3(JobWorkerPanel target) {
    owner = target;
  }

  /**
   * Gaining focus does nothing here; the per units field is handled only when focus leaves it.
   */
  public final void focusGained(FocusEvent evt) {
  // do nothing
  }

  /**
   * Only focus loss is forwarded, to perUnitsFieldFocusLost.
   */
  public final void focusLost(FocusEvent evt) {
    owner.perUnitsFieldFocusLost(evt);
  }
}
