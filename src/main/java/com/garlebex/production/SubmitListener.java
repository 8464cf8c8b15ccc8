/*
 * Handles the Submit button of a BarcodeMemoPanel: it passes the entries Vector to barcodeTarget
 * and then disposes the dialog, with no confirmation.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SubmitListener implements ActionListener {
   private BarcodeMemoPanel owner;

   SubmitListener(BarcodeMemoPanel panel) {
      this.owner = panel;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      this.owner.barcodeTarget.setBarcodeDataVector(this.owner.entries);
      this.owner.dialog.dispose();
   }
}
