package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the batch selection event to the form's batchFieldActionPerformed handler.
 */
final class ProductionBatchListener implements ActionListener {

    /**
     * The slip form this listener serves. It is fixed at construction and never reassigned.
     */
    private ProductionSlipPanel form;

    ProductionBatchListener(ProductionSlipPanel form) {
        this.form = form;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        this.form.batchFieldActionPerformed(e);
    }
}
