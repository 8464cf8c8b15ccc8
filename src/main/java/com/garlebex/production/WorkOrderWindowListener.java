package com.garlebex.production;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Clears the dialog's singleton once the window has closed, so the next getInstance call builds a
 * fresh dialog.
 */
final class WorkOrderWindowListener extends WindowAdapter {

    WorkOrderWindowListener(DetailSelectionDialog dialog) {
    }

    @Override
    public final void windowClosed(final WindowEvent evt) {
        DetailSelectionDialog.instance = null;
    }
}
