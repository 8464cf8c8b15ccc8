/*
 * Removes the grid's selected line from the dialog's lines vector and redraws the table when the
 * delete button fires.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DeleteActionListener3 implements ActionListener {

    private DetailSelectionDialog dialog;

    DeleteActionListener3(DetailSelectionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(final ActionEvent evt) {
        DetailSelectionDialog dialog = this.dialog;
        // Work is done only for events whose source is the delete button itself; any other source
        // leaves the lines untouched.
        if (evt.getSource() == dialog.deleteButton) {
            try {
                // A selection index of -1 means no row is chosen and leads to the cannot-delete
                // message. Otherwise the grid index is used directly as the vector index, so
                // selecting the third row removes element 2.
                if (dialog.itemTable.getSelectedRowIndex() != -1) {
                     if (dialog.lines != null && dialog.lines.size() > 0) {
                         dialog.lines.remove(dialog.itemTable.getSelectedRowIndex());
                     }
                     dialog.itemTable.setData(dialog.lines);
                     } else {
                     com.as.client.asui.common.Dialogs.showMessage(dialog, "The Delete operation cannot be performed");
                 }
          }
          catch (Exception ex) {
                 // Any exception from removal or redraw is printed and reported to the user with
                 // the same cannot-delete message.
                 ex.printStackTrace();
                 com.as.client.asui.common.Dialogs.showMessage(dialog, "The Delete operation cannot be performed");
            }
        }
    }
}
