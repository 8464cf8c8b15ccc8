package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the order number selection event to the form's processFieldActionPerformed handler.
 */
final class OrderNosListener implements ActionListener {

    private ProductionSlipPanel form;

    OrderNosListener(ProductionSlipPanel form) {
        this.form = form;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        this.form.processFieldActionPerformed(e);
    }
}
