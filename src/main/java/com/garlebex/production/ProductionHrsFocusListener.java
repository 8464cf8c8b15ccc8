package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus delegation for JobMasterPanel.
 */
final class ProductionHrsFocusListener extends FocusAdapter {
  /**
   * The job master panel passed to both static focus handlers as their first argument; set once
   * here.
   */
  private JobMasterPanel owner;

  ProductionHrsFocusListener(JobMasterPanel target) {
    owner = target;
  }

  /**
   * Gain and loss go to the production hours handler pair on JobMasterPanel.
   */
  public final void focusGained(FocusEvent evt) {
    JobMasterPanel.productionHrsFocusGained(owner, evt);
  }

  public final void focusLost(FocusEvent evt) {
    JobMasterPanel.productionHrsFocusLost(owner, evt);
  }
}
