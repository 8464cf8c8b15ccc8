package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to MachineMasterForm.onStyleSelected, with the form it was built
 * with.
 */
final class StyleActionListener implements ActionListener {
    private MachineMasterForm form;

    StyleActionListener(MachineMasterForm machineMasterForm) {
        form = machineMasterForm;
    }

    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        // The handler is static, so the form given at construction goes with every event.
        MachineMasterForm.onStyleSelected(form, actionEvent);
    }
}
