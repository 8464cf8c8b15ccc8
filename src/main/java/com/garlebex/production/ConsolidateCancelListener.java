/*
 * Cancels the given OptionalConsolidateDialog on every action event, leaving all cancel behaviour
 * to the dialog's own cancel method.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConsolidateCancelListener implements ActionListener {

    private OptionalConsolidateDialog dialog;

    ConsolidateCancelListener(OptionalConsolidateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        dialog.cancel();
    }

}
