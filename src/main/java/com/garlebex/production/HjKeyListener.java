/*
 * Key listener for an IssueSlipPanel2 whose keyTyped override has an empty body, so typed keys are
 * left untouched.
 */
package com.garlebex.production;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class HjKeyListener extends KeyAdapter {
   private IssueSlipPanel2 owner;

   HjKeyListener(IssueSlipPanel2 panel) {
      this.owner = panel;
   }

   @Override
   public final void keyTyped(KeyEvent event) {
   }
}
