package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the cancel action event to the form's cancelAction handler.
 */
final class CancelActionListener implements ActionListener {

    private ProductionSlipPanel form;

    CancelActionListener(ProductionSlipPanel form) {
        this.form = form;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        this.form.cancelAction(e);
    }
}
