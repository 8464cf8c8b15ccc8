/*
 * Ctrl+W counterpart of the cancel button. It first moves focus to cancel, then asks for
 * confirmation, and disposes the dialog only when the confirm call returns 0.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelKeyListener3 implements ActionListener {

    private DetailSelectionDialog dialog;

    CancelKeyListener3(DetailSelectionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(final ActionEvent evt) {
        DetailSelectionDialog dialog = this.dialog;
        dialog.cancelButton.requestFocus();
        int x = com.as.client.asui.common.Dialogs.confirm(dialog.getParent(), "Do you want to close this form", "Cancel");
        if (x == 0) {
            dialog.dispose();
        }
    }
}
