package com.garlebex.production;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Passes each keyTyped event unchanged to wasteQuantityFieldKeyTyped on the held
 * InputOutputRelationPanel; key pressed and released events keep KeyAdapter's empty defaults.
 */
final class KeyForwarder1
extends KeyAdapter {
    private InputOutputRelationPanel panel;

    KeyForwarder1(InputOutputRelationPanel e) {
        this.panel = e;
    }

    @Override
    public final void keyTyped(KeyEvent e) {
        this.panel.wasteQuantityFieldKeyTyped(e);
    }
}
