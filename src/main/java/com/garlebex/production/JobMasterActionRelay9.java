/*
 * Passes each action event to JobMasterPanel's static addActionPerformed, supplying the panel
 * stored at construction as the first argument so the handler acts on that panel.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action delegation for JobMasterPanel.
 */
final class JobMasterActionRelay9 implements ActionListener {
  private JobMasterPanel owner;

  JobMasterActionRelay9(JobMasterPanel target) {
    owner = target;
  }

  /**
   * Shares addActionPerformed with JobMasterActionRelay4.
   */
  public final void actionPerformed(ActionEvent evt) {
    JobMasterPanel.addActionPerformed(owner, evt);
  }
}
