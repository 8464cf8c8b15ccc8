package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to MachineMasterForm.onJobSelected, with the form it was built
 * with.
 */
final class JobActionListener implements ActionListener {
    private MachineMasterForm form;

    JobActionListener(MachineMasterForm machineMasterForm) {
        form = machineMasterForm;
    }

    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        // The handler is static, so the form kept at construction goes in as its first argument.
        MachineMasterForm.onJobSelected(form, actionEvent);
    }
}
