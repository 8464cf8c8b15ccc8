/*
 * Focus adapter bound to one QualitySlipPanel at construction; only focus gain is passed on, and
 * focus loss keeps FocusAdapter's empty handler.
 */
package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus gain, with its event, to QualitySlipPanel.jobFieldFocusGained.
 */
final class JobFocusListener extends FocusAdapter {
   private QualitySlipPanel owner;

   JobFocusListener(QualitySlipPanel panel) {
      this.owner = panel;
   }

   @Override
   public final void focusGained(FocusEvent event) {
      this.owner.jobFieldFocusGained(event);
   }
}
