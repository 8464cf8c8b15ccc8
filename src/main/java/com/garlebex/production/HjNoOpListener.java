/*
 * Action listener for an IssueSlipPanel2 whose actionPerformed has an empty body, so the actions
 * it receives change nothing.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HjNoOpListener implements ActionListener {
   private IssueSlipPanel2 owner;

   HjNoOpListener(IssueSlipPanel2 panel) {
      this.owner = panel;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
   }
}
