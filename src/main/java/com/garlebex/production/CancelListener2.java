/*
 * Handles the Cancel button of a BarcodeMemoPanel. On confirmation it empties the entries Vector,
 * which the panel shares with whoever passed it to setEntries, redraws the table, re-enables
 * Submit and disposes the dialog. Any response other than 0 changes nothing.
 */
package com.garlebex.production;

import com.as.client.asui.common.Dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelListener2 implements ActionListener {
   private BarcodeMemoPanel owner;

   CancelListener2(BarcodeMemoPanel panel) {
      this.owner = panel;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      int response = Dialogs.confirm(this.owner.getParent(), "Do you want to close this form", "Cancel");
      if (response == 0) {
         this.owner.entries.clear();
         this.owner.entryTable.setData(this.owner.entries);
         this.owner.submitButton.setEnabled(true);
         this.owner.dialog.dispose();
      }

   }
}
