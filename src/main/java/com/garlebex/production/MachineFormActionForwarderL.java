package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to MachineMasterForm.onAddItem, the same target as
 * MachineFormActionForwarderE.
 */
final class MachineFormActionForwarderL implements ActionListener {
    private MachineMasterForm form;

    MachineFormActionForwarderL(MachineMasterForm machineMasterForm) {
        form = machineMasterForm;
    }

    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        MachineMasterForm.onAddItem(form, actionEvent);
    }
}
