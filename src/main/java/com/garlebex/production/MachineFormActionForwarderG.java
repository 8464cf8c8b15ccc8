package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to MachineMasterForm.access$1000, with the form it was built
 * with.
 */
final class MachineFormActionForwarderG implements ActionListener {
    private MachineMasterForm form;

    MachineFormActionForwarderG(MachineMasterForm machineMasterForm) {
        form = machineMasterForm;
    }

    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        MachineMasterForm.access$1000(form, actionEvent);
    }
}
