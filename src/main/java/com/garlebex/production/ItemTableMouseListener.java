package com.garlebex.production;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Passes every mouse click to MachineMasterForm.onItemTableClicked with the form. Other mouse events are
 * ignored.
 */
final class ItemTableMouseListener extends MouseAdapter {
    private MachineMasterForm form;

    ItemTableMouseListener(MachineMasterForm machineMasterForm) {
        super();
        form = machineMasterForm;
    }

    @Override
    public final void mouseClicked(final MouseEvent mouseEvent) {
        // The handler is static, so the form kept at construction is passed with every click.
        MachineMasterForm.onItemTableClicked(form, mouseEvent);
    }

}
