package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the delete button's action event to the form's deleteAction handler.
 */
final class DeleteActionListener implements ActionListener {

    private ProductionSlipPanel form;

    DeleteActionListener(ProductionSlipPanel form) {
        this.form = form;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        this.form.deleteAction(e);
    }
}
