/*
 * Handles closing the Machine Master dialog. It asks for confirmation, and on option 0 it clears
 * the form, removes the "MachineMaster" listeners from the hub and AppContext, then disposes the
 * dialog; any other answer leaves the dialog open.
 */
package com.garlebex.production;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.Dialogs;

import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class MachineMasterWindowAdapter extends WindowAdapter {
    /**
     * Reads the window's package-private form and controller fields directly.
     */
    private ParentWindow dialog;

    MachineMasterWindowAdapter(ParentWindow window) {
        super();
        dialog = window;
    }

    @Override
    public final void windowClosing(final WindowEvent windowEvent) {
        int selectedOption = Dialogs.showConfirm((Component) dialog,
                (Object) "Do you want to close this form", "Cancel");
        switch (selectedOption) {
        case 0:

            dialog.form.clearForm();
            dialog.controller.removeListener((Object) "MachineMaster");
            AppContext.getInstance().removeClientListener("MachineMaster");
            AppContext.getInstance().removeClientUpdateListener("MachineMaster");
            AppContext.getInstance().removeDepartmentListener("MachineMaster");
            AppContext.getInstance().removeJobListener("MachineMaster");
            AppContext.getInstance().removeDeleteListener("MachineMaster");
            dialog.dispose();
        // Case 0 falls through to here after disposing, so both paths end by returning.
        default:
            return;
        }
    }
}
