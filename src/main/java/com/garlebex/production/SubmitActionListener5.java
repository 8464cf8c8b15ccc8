/*
 * Forwards Submit button clicks to SaleOrderMultiHandler, which sends the attached rows for the
 * current lot and disables Submit.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SubmitActionListener5 implements ActionListener {
    private SaleOrderMultiHandler invoice;

    SubmitActionListener5(SaleOrderMultiHandler invoice) {
        this.invoice = invoice;
    }

    @Override
    public final void actionPerformed(ActionEvent aE) {
        invoice.submitButtonActionPerformed(aE);
    }
}
