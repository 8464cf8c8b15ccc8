package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the item name selection event to the form's itemFieldActionPerformed handler.
 */
final class ItemNameListener implements ActionListener {

    private ProductionSlipPanel form;

    ItemNameListener(ProductionSlipPanel form) {
        this.form = form;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        this.form.itemFieldActionPerformed(e);
    }
}
