package com.garlebex.production;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Item state change delegation for JobWorkerPanel.
 */
final class LsItemRelay2 implements ItemListener {
  private JobWorkerPanel owner;

  LsItemRelay2(JobWorkerPanel target) {
    owner = target;
  }

  /**
   * Item changes are forwarded to outHouseRadioItemStateChanged.
   */
  public final void itemStateChanged(ItemEvent evt) {
    // Deselection arrives here as well as selection; the event's state change tells the two apart.
    owner.outHouseRadioItemStateChanged(evt);
  }
}
