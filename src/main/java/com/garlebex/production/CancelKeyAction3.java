/*
 * Gives Ctrl+W the same confirm-then-close handling as the cancel button: RateQuantityDialog binds
 * this listener to its cancel button for the whole focused window.
 */
package com.garlebex.production;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelKeyAction3 implements ActionListener {

    private RateQuantityDialog dialog;

    CancelKeyAction3(RateQuantityDialog panel) {
        dialog = panel;

    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        final int option = com.as.client.asui.common.Dialogs.showConfirm((Component) this.dialog, (Object) "Do you want to close this Form ", "cancel");
        // The dialog is disposed only for a result of 0.
        if (option == 0) {
            this.dialog.dispose();
        }
    }

}
