package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus gained and focus lost events from a component to productionTimeFieldFocusGained
 * and productionTimeFieldFocusLost on the InputOutputRelationPanel given at construction, passing
 * each event unchanged.
 */
final class FocusForwarder7
extends FocusAdapter {
    private InputOutputRelationPanel panel;

    FocusForwarder7(InputOutputRelationPanel e) {
        this.panel = e;
    }

    @Override
    public final void focusGained(FocusEvent e) {
        this.panel.productionTimeFieldFocusGained(e);
    }

    @Override
    public final void focusLost(FocusEvent e) {
        this.panel.productionTimeFieldFocusLost(e);
    }
}
