package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every event, unfiltered, to ProcessMasterPanel.moveBottomButtonActionPerformed along with its owner.
 */
final class ActionForwarder1100 implements ActionListener {
    private ProcessMasterPanel owner;

    ActionForwarder1100(ProcessMasterPanel p) {
        owner = p;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.moveBottomButtonActionPerformed(e);
    }
}
