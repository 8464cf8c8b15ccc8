/*
 * Handles every action event by doing nothing; actionPerformed has an empty body and ignores the
 * event.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NoOpActionListener4 implements ActionListener {
    private ProcessMasterPanel host;

    NoOpActionListener4(ProcessMasterPanel host) {
        this.host = host;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
    }
}
