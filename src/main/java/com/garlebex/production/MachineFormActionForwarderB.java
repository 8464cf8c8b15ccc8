package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to MachineMasterForm.access$400, with the form it was built
 * with.
 */
final class MachineFormActionForwarderB implements ActionListener {
    private MachineMasterForm form;

    MachineFormActionForwarderB(MachineMasterForm machineMasterForm) {
        form = machineMasterForm;
    }

    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        MachineMasterForm.access$400(form, actionEvent);
    }
}
