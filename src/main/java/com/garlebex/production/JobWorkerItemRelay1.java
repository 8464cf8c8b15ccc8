package com.garlebex.production;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Item state change delegation for JobWorkerPanel.
 */
final class JobWorkerItemRelay1 implements ItemListener {
  private JobWorkerPanel owner;

  JobWorkerItemRelay1(JobWorkerPanel target) {
    owner = target;
  }

  /**
   * Item changes are forwarded to handleItemChanged0.
   */
  public final void itemStateChanged(ItemEvent evt) {
    JobWorkerPanel.handleItemChanged0(owner, evt);
  }
}
