package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to MachineMasterForm.onTypeSelected, with the form it was built
 * with.
 */
final class TypeActionListener implements ActionListener {
    private MachineMasterForm form;

    TypeActionListener(MachineMasterForm machineMasterForm) {
        form = machineMasterForm;
    }

    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        // The handler is static; the form given at construction goes with every event, one
        // listener per form.
        MachineMasterForm.onTypeSelected(form, actionEvent);
    }
}
