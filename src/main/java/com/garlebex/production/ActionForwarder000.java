package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Runs ProcessMasterPanel.deleteRow on its owner for every event, unfiltered.
 */
final class ActionForwarder000 implements ActionListener {
    private ProcessMasterPanel owner;

    ActionForwarder000(ProcessMasterPanel p) {
        owner = p;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.deleteRow();
    }
}
