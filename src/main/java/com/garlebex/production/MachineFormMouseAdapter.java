package com.garlebex.production;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Passes every mouse click to MachineMasterForm.access$900 with the form. Other mouse events are
 * ignored.
 */
final class MachineFormMouseAdapter extends MouseAdapter {
    private MachineMasterForm form;

    MachineFormMouseAdapter(MachineMasterForm machineMasterForm) {
        super();
        form = machineMasterForm;
    }

    @Override
    public final void mouseClicked(final MouseEvent mouseEvent) {
        MachineMasterForm.access$900(form, mouseEvent);
    }

}
