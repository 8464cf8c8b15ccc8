/*
 * Forwards each click on the auto-fill checkbox to SaleOrderMultiHandler, which resets the attach
 * quantities of the shown detail rows.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AutoFillToggleListener implements ActionListener {
    private SaleOrderMultiHandler invoiceTop;
    AutoFillToggleListener(SaleOrderMultiHandler inst) {
        this.invoiceTop = inst;
    }

    @Override
    public final void actionPerformed(ActionEvent aE) {
        invoiceTop.autoFillCheckBoxActionPerformed(aE);
    }
}
