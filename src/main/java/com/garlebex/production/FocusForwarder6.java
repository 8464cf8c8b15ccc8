package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Passes focus-lost events unchanged to outputQuantityFieldFocusLost on the
 * InputOutputRelationPanel given at construction; focus-gained events are overridden to do
 * nothing.
 */
final class FocusForwarder6
extends FocusAdapter {
    private InputOutputRelationPanel panel;

    FocusForwarder6(InputOutputRelationPanel e) {
        this.panel = e;
    }

    @Override
    public final void focusGained(FocusEvent e) {
    }

    @Override
    public final void focusLost(FocusEvent e) {
        this.panel.outputQuantityFieldFocusLost(e);
    }
}
