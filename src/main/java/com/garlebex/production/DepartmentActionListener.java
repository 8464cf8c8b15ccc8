package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to MachineMasterForm.onDepartmentSelected, with the form it was built
 * with.
 */
final class DepartmentActionListener implements ActionListener {
    private MachineMasterForm form;

    /**
     * One listener per form: each event reaches only the form this listener was built with.
     */
    DepartmentActionListener(MachineMasterForm machineMasterForm) {
        form = machineMasterForm;
    }

    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        MachineMasterForm.onDepartmentSelected(form, actionEvent);
    }
}
