package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus delegation for JobMasterPanel.
 */
final class ProductionTimeFocusListener extends FocusAdapter {
  /**
   * The job master panel passed to both static time handlers as their first argument; set once
   * here.
   */
  private JobMasterPanel owner;

  ProductionTimeFocusListener(JobMasterPanel target) {
    owner = target;
  }

  /**
   * Gain and loss go to the production time handler pair on JobMasterPanel.
   */
  public final void focusGained(FocusEvent evt) {
    JobMasterPanel.productionTimeFocusGained(owner, evt);
  }

  public final void focusLost(FocusEvent evt) {
    JobMasterPanel.productionTimeFocusLost(owner, evt);
  }
}
