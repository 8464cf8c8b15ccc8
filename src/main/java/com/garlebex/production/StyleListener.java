package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the style selection event to the form's styleFieldActionPerformed handler.
 */
final class StyleListener implements ActionListener {

    private ProductionSlipPanel form;

    StyleListener(ProductionSlipPanel form) {
        this.form = form;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        this.form.styleFieldActionPerformed(e);
    }
}
