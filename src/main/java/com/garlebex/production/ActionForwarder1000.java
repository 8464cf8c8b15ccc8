package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every event, unfiltered, to ProcessMasterPanel.moveTopButtonActionPerformed along with its owner.
 */
final class ActionForwarder1000 implements ActionListener {
    private ProcessMasterPanel owner;

    ActionForwarder1000(ProcessMasterPanel p) {
        owner = p;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.moveTopButtonActionPerformed(e);
    }
}
