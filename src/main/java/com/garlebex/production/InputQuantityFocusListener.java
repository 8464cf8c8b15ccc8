/*
 * Focus listener that reports only focus loss, to the panel's inputQuantityFieldFocusLost handler.
 * Focus gain is deliberately given an empty body.
 */
package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class InputQuantityFocusListener
extends FocusAdapter {
    private InputOutputRelationPanel panel;

    InputQuantityFocusListener(InputOutputRelationPanel e) {
        this.panel = e;
    }

    @Override
    public final void focusGained(FocusEvent e) {
    }

    @Override
    public final void focusLost(FocusEvent e) {
        this.panel.inputQuantityFieldFocusLost(e);
    }
}
