package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Focuses the form's submit button, then runs the same submitButtonActionPerformed the submit button uses.
 */
final class ProductionSlipSubmitKeyAction implements ActionListener {

    private ProductionSlipPanel form;

    ProductionSlipSubmitKeyAction(ProductionSlipPanel form) {
        this.form = form;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        // The submit runs right after the focus request, whether or not focus has moved yet.
        form.submitButton.requestFocus();
        this.form.submitButtonActionPerformed(e);
    }
}
