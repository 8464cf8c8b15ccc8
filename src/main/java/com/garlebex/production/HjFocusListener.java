/*
 * Focus listener held for an IssueSlipPanel2; focusGained and focusLost both have empty bodies, so
 * focus changes have no effect.
 */
package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class HjFocusListener extends FocusAdapter {
   private IssueSlipPanel2 owner;

   HjFocusListener(IssueSlipPanel2 panel) {
      this.owner = panel;
   }

   @Override
   public final void focusGained(FocusEvent event) {
   }

   @Override
   public final void focusLost(FocusEvent event) {
   }
}
