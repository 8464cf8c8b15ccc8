package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the cancel action event to the form's cancelButtonActionPerformed handler.
 */
final class ProductionSlipCancelListener implements ActionListener {

    /**
     * The slip form whose cancel handler this listener calls; set once at construction.
     */
    private ProductionSlipPanel form;

    ProductionSlipCancelListener(ProductionSlipPanel form) {
        this.form = form;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        this.form.cancelButtonActionPerformed(e);
    }
}
