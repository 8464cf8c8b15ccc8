/*
 * Listener registered in SaleOrderMultiHandler for the Ctrl+W keystroke; it runs the same
 * confirm-and-close handler as the Cancel button.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelKeyListener2 implements ActionListener {
    private SaleOrderMultiHandler invoice;

    CancelKeyListener2(SaleOrderMultiHandler invoice) {
        this.invoice = invoice;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        invoice.cancelButtonActionPerformed(actionEvent);
    }
}
