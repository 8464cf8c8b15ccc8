package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to MachineMasterForm.onSubmit, with the form it was built
 * with.
 */
final class MachineFormActionForwarderA implements ActionListener {
    private MachineMasterForm form;

    MachineFormActionForwarderA(MachineMasterForm machineMasterForm) {
        form = machineMasterForm;
    }

    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        MachineMasterForm.onSubmit(form, actionEvent);
    }
}
