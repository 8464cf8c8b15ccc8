package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus gained and focus lost events from a component to wasteQuantityFieldFocusGained
 * and wasteQuantityFieldFocusLost on the InputOutputRelationPanel given at construction, passing
 * each event unchanged.
 */
final class FocusForwarder2
extends FocusAdapter {
    private InputOutputRelationPanel panel;

    FocusForwarder2(InputOutputRelationPanel e) {
        this.panel = e;
    }

    @Override
    public final void focusGained(FocusEvent e) {
        this.panel.wasteQuantityFieldFocusGained(e);
    }

    @Override
    public final void focusLost(FocusEvent e) {
        this.panel.wasteQuantityFieldFocusLost(e);
    }
}
