package com.garlebex.production;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Item state change delegation for JobMasterPanel.
 */
final class MandatoryItemListener implements ItemListener {
  private JobMasterPanel owner;

  MandatoryItemListener(JobMasterPanel target) {
    owner = target;
  }

  /**
   * Each selection and deselection event is forwarded to mandatoryItemStateChanged.
   */
  public final void itemStateChanged(ItemEvent evt) {
    JobMasterPanel.mandatoryItemStateChanged(owner, evt);
  }
}
