/*
 * Handles the Ctrl+S shortcut on a BarcodeMemoPanel: it moves focus to Submit, passes the entries
 * Vector itself to barcodeTarget, then disposes the dialog.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SubmitKeyListener4 implements ActionListener {
   private BarcodeMemoPanel owner;

   SubmitKeyListener4(BarcodeMemoPanel panel) {
      this.owner = panel;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      this.owner.submitButton.requestFocus();
      this.owner.barcodeTarget.setBarcodeDataVector(this.owner.entries);
      this.owner.dialog.dispose();
   }
}
