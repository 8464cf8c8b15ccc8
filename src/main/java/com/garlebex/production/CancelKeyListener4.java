/*
 * Handles the Ctrl+W shortcut on a BarcodeMemoPanel: after confirmation it discards the memo's
 * entries, re-enables Submit and closes the dialog.
 */
package com.garlebex.production;

import com.as.client.asui.common.Dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelKeyListener4 implements ActionListener {
   private BarcodeMemoPanel owner;

   CancelKeyListener4(BarcodeMemoPanel panel) {
      this.owner = panel;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      // Focus moves onto Cancel before the prompt appears.
      this.owner.cancelButton.requestFocus();
      int response = Dialogs.confirm(this.owner.getParent(), "Do you want to close this form", "Cancel");
      // Any response other than 0 leaves the form open and unchanged.
      if (response == 0) {
         this.owner.entries.clear();
         this.owner.entryTable.setData(this.owner.entries);
         this.owner.submitButton.setEnabled(true);
         this.owner.dialog.dispose();
      }

   }
}
