/*
 * Clears the static OptionalConsolidateDialog.instance once a dialog window has closed, so it no
 * longer refers to that window. The constructor argument is not kept.
 */
package com.garlebex.production;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ConsolidateDialogCloseAdapter extends WindowAdapter {

    ConsolidateDialogCloseAdapter(OptionalConsolidateDialog dialog) {
    }

    @Override
    public final void windowClosed(WindowEvent e) {
        OptionalConsolidateDialog.instance = null;
    }
}
