/*
 * Does nothing on any action event; the ProcessMasterPanel handed to the constructor is only
 * stored.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NoOpActionListenerB implements ActionListener {
    private ProcessMasterPanel owner;

    NoOpActionListenerB(ProcessMasterPanel p) {
        owner = p;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
    }
}
