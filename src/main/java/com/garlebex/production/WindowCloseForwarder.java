package com.garlebex.production;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * On window closing, calls MessageBuilder's handler with null instead of a builder instance.
 */
final class WindowCloseForwarder
extends WindowAdapter {
    WindowCloseForwarder(MessageBuilder e) {
    }

    @Override
    public final void windowClosing(WindowEvent e) {
        // The constructor argument is never stored, so no instance is available to pass here.
        MessageBuilder.access$000(null);
    }
}
