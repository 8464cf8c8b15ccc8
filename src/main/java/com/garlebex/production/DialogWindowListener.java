/*
 * Disposes the expense allocation dialog when its window is closed from the title bar, with no
 * confirmation or field reset.
 */
package com.garlebex.production;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class DialogWindowListener extends WindowAdapter {

    private ExpenseAllocationDialog dialog;

    DialogWindowListener(ExpenseAllocationDialog dialog) {
        this.dialog = dialog;
    }

    public final void windowClosing(WindowEvent e) {
        dialog.dispose();
    }
}
