/*
 * Selects the whole quantity text whenever the field gains focus, so typing replaces the old value
 * such as the 0.00 left by an add.
 */
package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class QuantityFocusListener3 extends FocusAdapter {

    private DetailSelectionDialog dialog;

    QuantityFocusListener3(DetailSelectionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void focusGained(final FocusEvent evt) {
        DetailSelectionDialog dialog = this.dialog;
        dialog.quantityField.selectAll();
    }
}
