package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to MachineMasterForm.onCancel, the same target as
 * MachineFormActionForwarderF.
 */
final class MachineFormActionForwarderK implements ActionListener {
    private MachineMasterForm form;

    MachineFormActionForwarderK(MachineMasterForm machineMasterForm) {
        form = machineMasterForm;
    }

    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        MachineMasterForm.onCancel(form, actionEvent);
    }
}
