package com.garlebex.production;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Item state change delegation for JobWorkerPanel.
 */
final class LsItemRelay1 implements ItemListener {
  private JobWorkerPanel owner;

  LsItemRelay1(JobWorkerPanel target) {
    owner = target;
  }

  /**
   * Item changes are forwarded to inHouseRadioItemStateChanged.
   */
  public final void itemStateChanged(ItemEvent evt) {
    // Both selection and deselection arrive here; the handler must read getStateChange to tell
    // them apart.
    owner.inHouseRadioItemStateChanged(evt);
  }
}
