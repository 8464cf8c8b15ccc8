/*
 * Clears the dialog's shared static instance once its window has closed, so the next getInstance
 * call builds a fresh dialog.
 */
package com.garlebex.production;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class DialogWindowCloseListener extends WindowAdapter {
        DialogWindowCloseListener(WorkOrderModificationDialog dialog) {
        }
        
        @Override
        public final void windowClosed(WindowEvent e) {
            WorkOrderModificationDialog.instance = null;
        }
    }
