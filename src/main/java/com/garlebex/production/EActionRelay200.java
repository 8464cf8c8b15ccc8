/*
 * Routes each action event to MainWindow's static cancelButtonActionPerformed handler, passing the
 * window given at construction as first argument.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EActionRelay200 implements ActionListener {
    private MainWindow owner;
    EActionRelay200(MainWindow owner) {
        this.owner = owner;
    }
    public final void actionPerformed(ActionEvent event) {
        MainWindow.cancelButtonActionPerformed(owner, event);
    }
}
