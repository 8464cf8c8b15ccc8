package com.garlebex.production;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Passes each mouseClicked event unchanged to outputTableMouseClicked on the held
 * InputOutputRelationPanel; every other mouse event keeps MouseAdapter's empty default.
 */
final class MouseForwarder1
extends MouseAdapter {
    private InputOutputRelationPanel panel;

    MouseForwarder1(InputOutputRelationPanel e) {
        this.panel = e;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        this.panel.outputTableMouseClicked(e);
    }
}
