package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays action events to MainWindow, which keeps the handling logic.
 */
final class EActionRelay300 implements ActionListener {
    private MainWindow owner;
    EActionRelay300(MainWindow owner) {
        this.owner = owner;
    }
    public final void actionPerformed(ActionEvent event) {
        MainWindow.access$300(owner, event);
    }
}
