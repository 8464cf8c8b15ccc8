/*
 * Sends keyboard focus back to the item lookup's editor whenever the add button loses focus, so
 * entry of the next line begins in the item field.
 */
package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class AddButtonFocusListener extends FocusAdapter {

    private DetailSelectionDialog dialog;

    AddButtonFocusListener(DetailSelectionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void focusLost(final FocusEvent evt) {
        DetailSelectionDialog dialog = this.dialog;
        dialog.itemBox.editor.requestFocus();
    }
}
