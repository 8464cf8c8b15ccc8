/*
 * Passes focus gained and focus lost on the ordered quantity field to the ProductionSlipPanel's
 * matching handlers, so each focus change runs form code.
 */
package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class OrderedQtyFocusListener extends FocusAdapter {

    private ProductionSlipPanel form;

    OrderedQtyFocusListener(ProductionSlipPanel form) {
        this.form = form;
    }

    @Override
    public final void focusGained(final FocusEvent e) {
        this.form.orderedQtyFieldFocusGained(e);
    }

    @Override
    public final void focusLost(final FocusEvent e) {
        this.form.orderedQtyFieldFocusLost(e);
    }
}
