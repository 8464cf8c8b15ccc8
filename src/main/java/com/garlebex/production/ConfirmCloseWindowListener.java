package com.garlebex.production;

import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JOptionPane;

import com.as.client.asui.common.Dialogs;

/**
 * Window listener that asks for close confirmation if close button pressed.
 */
final class ConfirmCloseWindowListener extends WindowAdapter {
    /** Pointer to ParentWindow2. Used for closing dialog. */
    private ParentWindow2 dialog;

    /**
     * Creates a new instance of ConfirmCloseWindowListener.
     *
     * @param dialog ParentWindow2 in which listener is defined.
     */
    ConfirmCloseWindowListener(final ParentWindow2 dialog) {
        this.dialog = dialog;
    }

    /** Asks for confirmation, then disposes the dialog. */
    @Override
    public final void windowClosing(final WindowEvent event) {
        int opt;
        ParentWindow2 parent = this.dialog;
        // Choosing anything other than yes leaves the dialog open, since closing does nothing by
        // default.
        if ((opt = Dialogs.confirm((Component) dialog, (Object) "Do you want to close this form", "Cancel")) == JOptionPane.YES_OPTION) {
            parent.dispose();
        }
    }
}
