/*
 * Forwards Cancel button clicks to SaleOrderMultiHandler, which asks for confirmation before
 * clearing its rows and closing the dialog.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelActionListener5 implements ActionListener {
    private SaleOrderMultiHandler invoice;

    CancelActionListener5(SaleOrderMultiHandler invoice) {
        this.invoice = invoice;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        invoice.cancelButtonActionPerformed(actionEvent);
    }
}
