package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to MachineMasterForm.onDeleteItem, the same target as
 * MachineFormActionForwarderD.
 */
final class MachineFormActionForwarderM implements ActionListener {
    private MachineMasterForm form;

    MachineFormActionForwarderM(MachineMasterForm machineMasterForm) {
        form = machineMasterForm;
    }

    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        MachineMasterForm.onDeleteItem(form, actionEvent);
    }
}
