package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every event, unfiltered, to ProcessMasterPanel.access$000 along with its owner.
 */
final class ActionForwarder000 implements ActionListener {
    private ProcessMasterPanel owner;

    ActionForwarder000(ProcessMasterPanel p) {
        owner = p;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        ProcessMasterPanel.access$000(owner, e);
    }
}
