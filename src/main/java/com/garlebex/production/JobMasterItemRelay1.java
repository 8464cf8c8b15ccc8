package com.garlebex.production;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Item state change delegation for JobMasterPanel.
 */
final class JobMasterItemRelay1 implements ItemListener {
  private JobMasterPanel owner;

  JobMasterItemRelay1(JobMasterPanel target) {
    owner = target;
  }

  /**
   * Each selection and deselection event is forwarded to handleItemChanged0.
   */
  public final void itemStateChanged(ItemEvent evt) {
    JobMasterPanel.handleItemChanged0(owner, evt);
  }
}
