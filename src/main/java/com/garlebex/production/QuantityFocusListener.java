/*
 * Passes focus gained and focus lost on the quantity field to the ProductionSlipPanel's matching
 * handlers, so each focus change runs form code.
 */
package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class QuantityFocusListener extends FocusAdapter {

    private ProductionSlipPanel form;

    QuantityFocusListener(ProductionSlipPanel form) {
        this.form = form;
    }

    @Override
    public final void focusGained(FocusEvent e) {
        this.form.quantityFieldFocusGained(e);
    }

    @Override
    public final void focusLost(FocusEvent e) {
        this.form.quantityFieldFocusLost(e);
    }
}
