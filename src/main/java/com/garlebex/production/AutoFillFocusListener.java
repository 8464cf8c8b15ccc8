/*
 * Focus listener held for a QualitySlipPanel; its only override, focusGained, has an empty body,
 * so focus changes do nothing.
 */
package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class AutoFillFocusListener extends FocusAdapter {
   private QualitySlipPanel owner;

   AutoFillFocusListener(QualitySlipPanel panel) {
      this.owner = panel;
   }

   @Override
   public final void focusGained(FocusEvent event) {
   }
}
