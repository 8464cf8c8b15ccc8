/*
 * Passes focus loss, with the owning IssueSlipPanel2 and the event, to the static
 * IssueSlipPanel2.handleFocusLost; focus gain has an empty body.
 */
package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class HjFocusLostListener extends FocusAdapter {
   private IssueSlipPanel2 owner;

   HjFocusLostListener(IssueSlipPanel2 panel) {
      this.owner = panel;
   }

   @Override
   public final void focusGained(FocusEvent event) {
   }

   @Override
   public final void focusLost(FocusEvent event) {
      IssueSlipPanel2.handleFocusLost(this.owner, event);
   }
}
