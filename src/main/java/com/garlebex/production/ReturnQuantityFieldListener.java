/*
 * Receives action events and discards each one, because actionPerformed has an empty body, so the
 * component it is attached to sees no effect.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener that does nothing.
 */
final class ReturnQuantityFieldListener implements ActionListener {

    private MainWindow owner;

    ReturnQuantityFieldListener(MainWindow mainWindow) {
        this.owner = mainWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
    }
}
