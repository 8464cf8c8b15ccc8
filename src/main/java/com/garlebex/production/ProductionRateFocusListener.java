package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus delegation for JobMasterPanel.
 */
final class ProductionRateFocusListener extends FocusAdapter {
  /**
   * The job master panel passed to both static rate handlers as their first argument; set once
   * here.
   */
  private JobMasterPanel owner;

  ProductionRateFocusListener(JobMasterPanel target) {
    owner = target;
  }

  /**
   * Gain and loss go to the production rate handler pair on JobMasterPanel.
   */
  public final void focusGained(FocusEvent evt) {
    JobMasterPanel.productionRateFocusGained(owner, evt);
  }

  public final void focusLost(FocusEvent evt) {
    JobMasterPanel.productionRateFocusLost(owner, evt);
  }
}
