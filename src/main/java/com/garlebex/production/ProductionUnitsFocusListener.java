package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus delegation for JobMasterPanel.
 */
final class ProductionUnitsFocusListener extends FocusAdapter {
  /**
   * Passed to productionUnitsFocusLost as its first argument; that is the only handler this
   * listener calls.
   */
  private JobMasterPanel owner;

  ProductionUnitsFocusListener(JobMasterPanel target) {
    owner = target;
  }

  /**
   * Focus gain is deliberately ignored; only focus loss reaches the panel through
   * productionUnitsFocusLost.
   */
  public final void focusGained(FocusEvent evt) {
  }

  public final void focusLost(FocusEvent evt) {
    JobMasterPanel.productionUnitsFocusLost(owner, evt);
  }
}
