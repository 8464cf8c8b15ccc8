package com.garlebex.production;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Item state change delegation for JobWorkerPanel.
 */
final class JobWorkerItemRelay2 implements ItemListener {
  private JobWorkerPanel owner;

  JobWorkerItemRelay2(JobWorkerPanel target) {
    owner = target;
  }

  /**
   * Item changes are forwarded to handleItemChanged1.
   */
  public final void itemStateChanged(ItemEvent evt) {
    JobWorkerPanel.handleItemChanged1(owner, evt);
  }
}
