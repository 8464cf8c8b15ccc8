package com.garlebex.production;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * On window closing, clears MessageBuilder's singleton so the next getInstance builds a new dialog.
 */
final class WindowCloseForwarder
extends WindowAdapter {
    WindowCloseForwarder(MessageBuilder e) {
    }

    @Override
    public final void windowClosing(WindowEvent e) {
        // The constructor argument is never stored: only the static singleton is cleared.
        MessageBuilder.instance = null;
    }
}
