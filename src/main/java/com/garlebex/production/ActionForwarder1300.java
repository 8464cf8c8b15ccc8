package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every event, unfiltered, to ProcessMasterPanel.mandatoryCheckBoxActionPerformed along with its owner.
 */
final class ActionForwarder1300 implements ActionListener {
    private ProcessMasterPanel owner;

    ActionForwarder1300(ProcessMasterPanel p) {
        owner = p;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.mandatoryCheckBoxActionPerformed(e);
    }
}
