package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to MachineMasterForm.onSubmit, the same target as
 * MachineFormActionForwarderA.
 */
final class MachineFormActionForwarderJ implements ActionListener {
    private MachineMasterForm form;

    MachineFormActionForwarderJ(MachineMasterForm machineMasterForm) {
        form = machineMasterForm;
    }

    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        MachineMasterForm.onSubmit(form, actionEvent);
    }
}
