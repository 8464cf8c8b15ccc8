package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Key binding that runs the same deleteButtonActionPerformed as the delete button listener.
 */
final class ProductionSlipDeleteKeyAction implements ActionListener {

    private ProductionSlipPanel form;

    ProductionSlipDeleteKeyAction(ProductionSlipPanel form) {
        this.form = form;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // Unlike the add and submit key actions, focus is not moved before deleting.
        this.form.deleteButtonActionPerformed(e);
    }
}
