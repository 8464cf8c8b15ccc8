package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the delete button's action event to the form's deleteButtonActionPerformed handler.
 */
final class DeleteItemActionListener implements ActionListener {

    private ProductionSlipPanel form;

    /**
     * The form must not be null; it is dereferenced on every action without a check.
     */
    DeleteItemActionListener(ProductionSlipPanel form) {
        this.form = form;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        this.form.deleteButtonActionPerformed(e);
    }
}
