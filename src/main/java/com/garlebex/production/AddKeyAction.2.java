package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Focuses the form's add button first, then runs the same addAction the add button uses.
 */
final class AddKeyAction implements ActionListener {

    private ProductionSlipPanel form;

    AddKeyAction(ProductionSlipPanel form) {
        this.form = form;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        this.form.addButton.requestFocus();
        this.form.addAction(e);
    }
}
