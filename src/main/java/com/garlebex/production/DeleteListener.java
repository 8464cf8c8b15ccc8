/*
 * Handles the Delete button of a BarcodeMemoPanel by removing the selected row from entryTable's
 * data.
 */
package com.garlebex.production;

import com.as.client.asui.common.Dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DeleteListener implements ActionListener {
   private BarcodeMemoPanel owner;

   DeleteListener(BarcodeMemoPanel panel) {
      this.owner = panel;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      try {
         int selectedRow = this.owner.entryTable.getSelectedRow();
         // With no selection the index is -1, so an error is shown and nothing is removed.
         if (this.owner.entryTable.getSelectedRow() >= 0) {
            this.owner.entryTable.getData().remove(selectedRow);
            // Setting owner.entries as the table's data again redraws the table after the removal.
            this.owner.entryTable.setData(this.owner.entries);
         } else {
            Dialogs.showError(this.owner, "The Delete operation Cannot be performed\n Modify entry first");
         }

      } catch (Exception exception) {
         Dialogs.showError(this.owner, "The Delete operation Cannot be performed");
      }
   }
}
