package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Process selector listener with an empty body; the panel is unused.
 */
final class EmptyProcessListener
        implements ActionListener {

    @Override
    public final void actionPerformed(ActionEvent e) {
    }

    private PrdWorkOrderPanel panel;

    EmptyProcessListener(PrdWorkOrderPanel panel) {
        this.panel = panel;
    }
}
