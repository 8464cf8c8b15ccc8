package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every event, unfiltered, to ProcessMasterPanel.moveDownButtonActionPerformed along with its owner.
 */
final class ActionForwarder900 implements ActionListener {
    private ProcessMasterPanel owner;

    ActionForwarder900(ProcessMasterPanel p) {
        owner = p;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.moveDownButtonActionPerformed(e);
    }
}
