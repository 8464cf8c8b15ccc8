package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every event, unfiltered, to ProcessMasterPanel.access$100 along with its owner.
 */
final class ActionForwarder100 implements ActionListener {
    private ProcessMasterPanel owner;

    ActionForwarder100(ProcessMasterPanel p) {
        owner = p;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        ProcessMasterPanel.access$100(owner, e);
    }
}
