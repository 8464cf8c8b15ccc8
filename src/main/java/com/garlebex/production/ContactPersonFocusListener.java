/*
 * Focus listener that holds a MachineMasterForm; its focusGained and focusLost bodies are empty,
 * so neither focus change has any effect on the form.
 */
package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class ContactPersonFocusListener extends FocusAdapter {
    private MachineMasterForm form;

    ContactPersonFocusListener(MachineMasterForm form) {
        super();
        this.form = form;
    }

    @Override
    public final void focusGained(final FocusEvent focusEvent) {
    }

    @Override
    public final void focusLost(final FocusEvent focusEvent) {
    }

}
