package com.garlebex.production;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Item state change delegation for JobMasterPanel.
 */
final class JobMasterItemRelay2 implements ItemListener {
  private JobMasterPanel owner;

  JobMasterItemRelay2(JobMasterPanel target) {
    owner = target;
  }

  /**
   * Each selection and deselection event is forwarded to handleItemChanged1.
   */
  public final void itemStateChanged(ItemEvent evt) {
    JobMasterPanel.handleItemChanged1(owner, evt);
  }
}
