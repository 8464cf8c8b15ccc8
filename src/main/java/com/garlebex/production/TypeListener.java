package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the type selection event to the form's typeFieldActionPerformed handler.
 */
final class TypeListener implements ActionListener {

    private ProductionSlipPanel form;

    TypeListener(ProductionSlipPanel form) {
        this.form = form;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        this.form.typeFieldActionPerformed(e);
    }
}
