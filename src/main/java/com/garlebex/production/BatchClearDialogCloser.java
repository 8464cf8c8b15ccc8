/*
 * Asks for confirmation when the user tries to close a BatchClearDialog, and disposes the dialog
 * only when the confirm dialog returns 0.
 */
package com.garlebex.production;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class BatchClearDialogCloser extends WindowAdapter {

    private BatchClearDialog dialog;

    BatchClearDialogCloser(BatchClearDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void windowClosing(WindowEvent e) {
        // Any other return value leaves the dialog open, because the dialog itself does nothing on
        // close.
        if (com.as.client.asui.common.Dialogs.showConfirmDialog(BatchClearDialogCloser.this.dialog, "Do you want to close this form", "Cancel") == 0) {
            BatchClearDialogCloser.this.dialog.dispose();
        }
    }
}
