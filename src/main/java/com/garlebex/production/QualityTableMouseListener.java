/*
 * Passes each mouse click and the panel given at construction to JobMasterPanel's static
 * qualityTableMouseClicked; other mouse events do nothing.
 */
package com.garlebex.production;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse click delegation for JobMasterPanel.
 */
final class QualityTableMouseListener extends MouseAdapter {
  private JobMasterPanel owner;

  QualityTableMouseListener(JobMasterPanel target) {
    owner = target;
  }

  public final void mouseClicked(MouseEvent evt) {
    JobMasterPanel.qualityTableMouseClicked(owner, evt);
  }
}
