package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus delegation for JobMasterPanel.
 */
final class JobNameFocusListener extends FocusAdapter {
  private JobMasterPanel owner;

  JobNameFocusListener(JobMasterPanel target) {
    owner = target;
  }

  /**
   * Gain and loss go to the job name handler pair on JobMasterPanel.
   */
  public final void focusGained(FocusEvent evt) {
    // Both callbacks pass the same stored panel, so gain and loss always reach one instance.
    JobMasterPanel.jobNameFocusGained(owner, evt);
  }

  public final void focusLost(FocusEvent evt) {
    JobMasterPanel.jobNameFocusLost(owner, evt);
  }
}
