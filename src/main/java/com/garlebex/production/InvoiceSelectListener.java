/*
 * Forwards selection events from the order lookup to SaleOrderMultiHandler.invoiceItem, which
 * requests the detail rows for the chosen order.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class InvoiceSelectListener implements ActionListener {
    private SaleOrderMultiHandler invoiceTop;
    InvoiceSelectListener(SaleOrderMultiHandler inst) {
        this.invoiceTop = inst;
    }

    @Override
    public final void actionPerformed(ActionEvent aE) {
        invoiceTop.invoiceItem();
    }
}
