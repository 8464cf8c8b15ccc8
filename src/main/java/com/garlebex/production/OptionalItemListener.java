package com.garlebex.production;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Item state change delegation for JobMasterPanel.
 */
final class OptionalItemListener implements ItemListener {
  private JobMasterPanel owner;

  OptionalItemListener(JobMasterPanel target) {
    owner = target;
  }

  /**
   * Each selection and deselection event is forwarded to optionalItemStateChanged.
   */
  public final void itemStateChanged(ItemEvent evt) {
    // The handler is static and takes the panel as an argument, set once at construction.
    JobMasterPanel.optionalItemStateChanged(owner, evt);
  }
}
