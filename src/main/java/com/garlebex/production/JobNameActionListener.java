/*
 * Stores the JobMasterPanel it is constructed with. actionPerformed returns at once without
 * touching the panel or the event.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener for JobMasterPanel that ignores events.
 */
final class JobNameActionListener implements ActionListener {
  private JobMasterPanel owner;

  JobNameActionListener(JobMasterPanel target) {
    owner = target;
  }

  public final void actionPerformed(ActionEvent evt) {
  }
}
