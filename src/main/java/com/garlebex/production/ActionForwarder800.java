package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every event, unfiltered, to ProcessMasterPanel.moveUpButtonActionPerformed along with its owner.
 */
final class ActionForwarder800 implements ActionListener {
    private ProcessMasterPanel owner;

    ActionForwarder800(ProcessMasterPanel p) {
        owner = p;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.moveUpButtonActionPerformed(e);
    }
}
