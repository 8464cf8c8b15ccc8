package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Focuses the form's add button first, then runs the same addButtonActionPerformed the add button uses.
 */
final class ProductionSlipAddKeyAction implements ActionListener {

    private ProductionSlipPanel form;

    ProductionSlipAddKeyAction(ProductionSlipPanel form) {
        this.form = form;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // requestFocus only asks for focus. The add runs in the same call whether or not focus has
        // moved.
        this.form.addButton.requestFocus();
        this.form.addButtonActionPerformed(e);
    }
}
