package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to MachineMasterForm.onItemSelected, with the form it was built
 * with.
 */
final class ItemActionListener implements ActionListener {
    private MachineMasterForm form;

    ItemActionListener(MachineMasterForm machineMasterForm) {
        form = machineMasterForm;
    }

    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        // The static handler gets the form explicitly, so this listener acts only on the form
        // given to its constructor.
        MachineMasterForm.onItemSelected(form, actionEvent);
    }
}
