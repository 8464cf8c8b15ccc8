/*
 * Ignores every action event it receives, so a control it listens to triggers nothing through it.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NoOpActionListenerA implements ActionListener {
    private ProcessMasterPanel owner;

    NoOpActionListenerA(ProcessMasterPanel p) {
        owner = p;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
    }
}
