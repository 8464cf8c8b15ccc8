/*
 * Passes focus gained on the remarks field to the ProductionSlipPanel handler; losing focus runs
 * nothing, so the form is never told.
 */
package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class RemarksFocusListener extends FocusAdapter {

    private ProductionSlipPanel form;

    RemarksFocusListener(ProductionSlipPanel form) {
        this.form = form;
    }

    @Override
    public final void focusGained(FocusEvent e) {
        this.form.remarksTextFieldFocusGained(e);
    }

    @Override
    public final void focusLost(FocusEvent e) {

    }
}
