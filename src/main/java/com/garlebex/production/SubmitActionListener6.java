/*
 * Submits the entered lines from the submit button. With no lines it shows a message and keeps the
 * dialog open. Otherwise it hands the lines vector and reference to the callback, then disposes
 * the dialog, which clears the singleton through the window listener.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SubmitActionListener6 implements ActionListener {

    private DetailSelectionDialog dialog;

    SubmitActionListener6(DetailSelectionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(final ActionEvent evt) {
        DetailSelectionDialog dialog = this.dialog;
        if (dialog.lines == null || dialog.lines.isEmpty()) {
                com.as.client.asui.common.Dialogs.showMessage(dialog, "Data not found");
            } else {
                dialog.callback.onResult(dialog.lines, dialog.reference);
                dialog.dispose();
            }
    }
}
