/*
 * Holds one QualitySlipPanel, fixed at construction, and passes each action it receives straight
 * to that panel, without filtering it or keeping any state.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action, with its event, to QualitySlipPanel.issueFurtherButtonActionPerformed.
 */
final class IssueFurtherListener implements ActionListener {
   private QualitySlipPanel owner;

   IssueFurtherListener(QualitySlipPanel panel) {
      this.owner = panel;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      this.owner.issueFurtherButtonActionPerformed(event);
   }
}
