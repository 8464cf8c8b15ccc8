package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Moves focus to the lot radio button of the quality slip form.
 */
final class ParentFocusListener
        implements ActionListener {

    @Override
    public final void actionPerformed(ActionEvent e) {
        form.lotRadio.requestFocus();
    }

    private AutoQualitySlipPanel form;

    ParentFocusListener(AutoQualitySlipPanel form) {
        this.form = form;
    }
}
