package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the event to the form's submitButtonActionPerformed without moving focus, unlike SubmitKeyAction.
 */
final class SubmitActionListener2 implements ActionListener {

    private ProductionSlipPanel form;

    SubmitActionListener2(ProductionSlipPanel form) {
        this.form = form;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        this.form.submitButtonActionPerformed(e);
    }
}
