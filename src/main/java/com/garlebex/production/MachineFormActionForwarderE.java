package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to MachineMasterForm.onAddItem, the same target as
 * MachineFormActionForwarderL.
 */
final class MachineFormActionForwarderE implements ActionListener {
    private MachineMasterForm form;

    MachineFormActionForwarderE(MachineMasterForm machineMasterForm) {
        form = machineMasterForm;
    }

    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        MachineMasterForm.onAddItem(form, actionEvent);
    }
}
