package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes one component's action events to the main window rather than to the panel.
 */
final class ActionForwarder14
implements ActionListener {
    private MainWindow window;

    ActionForwarder14(MainWindow e) {
        this.window = e;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        MainWindow.access$000(this.window, e);
    }
}
