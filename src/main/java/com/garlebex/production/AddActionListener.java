package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the add button's action event to the form's addButtonActionPerformed handler.
 */
final class AddActionListener implements ActionListener {

    private ProductionSlipPanel form;

    AddActionListener(ProductionSlipPanel form) {
        this.form = form;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        this.form.addButtonActionPerformed(e);
    }
}
