/*
 * Handles Ctrl+S for SaleOrderMultiHandler: it first requests focus for the Submit button, then
 * runs the same submit handler as a click.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SubmitKeyListener implements ActionListener {
    private SaleOrderMultiHandler invoice;

    SubmitKeyListener(SaleOrderMultiHandler invoice) {
        this.invoice = invoice;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        invoice.submitButton.requestFocusInWindow();

        invoice.submitButtonActionPerformed(actionEvent);
    }
}
