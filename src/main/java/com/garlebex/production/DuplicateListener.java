/*
 * Action listener built with a QualitySlipPanel; actionPerformed has an empty body, so events it
 * receives change nothing.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DuplicateListener implements ActionListener {
   private QualitySlipPanel owner;

   DuplicateListener(QualitySlipPanel panel) {
      this.owner = panel;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
   }
}
