/*
 * Forwards every action event to submit on the OptionalConsolidateDialog given at construction.
 * The event's own details are ignored.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConsolidateFirstButtonListener implements ActionListener {

    private OptionalConsolidateDialog dialog;

    ConsolidateFirstButtonListener(OptionalConsolidateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        this.dialog.submit();
    }
}
