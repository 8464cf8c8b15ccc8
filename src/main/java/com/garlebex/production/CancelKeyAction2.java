package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Key binding that runs the same cancelButtonActionPerformed as the cancel button.
 */
final class CancelKeyAction2 implements ActionListener {

    private ProductionSlipPanel form;

    CancelKeyAction2(ProductionSlipPanel form) {
        this.form = form;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        this.form.cancelButtonActionPerformed(e);
    }
}
