package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to MachineMasterForm.access$200, the same target as
 * MachineFormActionForwarderL.
 */
final class MachineFormActionForwarderE implements ActionListener {
    private MachineMasterForm form;

    MachineFormActionForwarderE(MachineMasterForm machineMasterForm) {
        form = machineMasterForm;
    }

    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        MachineMasterForm.access$200(form, actionEvent);
    }
}
