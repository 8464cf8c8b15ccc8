package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action event to the form's orderNoFieldActionPerformed handler to list order numbers.
 */
final class OrderNosActionListener implements ActionListener {

    private ProductionSlipPanel form;

    OrderNosActionListener(ProductionSlipPanel form) {
        this.form = form;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        this.form.orderNoFieldActionPerformed(e);
    }
}
