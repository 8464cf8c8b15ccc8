package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to MachineMasterForm.access$600, with the form it was built
 * with.
 */
final class MachineFormActionForwarderC implements ActionListener {
    private MachineMasterForm form;

    MachineFormActionForwarderC(MachineMasterForm machineMasterForm) {
        form = machineMasterForm;
    }

    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        MachineMasterForm.access$600(form, actionEvent);
    }
}
