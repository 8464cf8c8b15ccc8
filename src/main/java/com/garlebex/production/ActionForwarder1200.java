package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every event, unfiltered, to ProcessMasterPanel.barCodeButtonActionPerformed along with its owner.
 */
final class ActionForwarder1200 implements ActionListener {
    private ProcessMasterPanel owner;

    ActionForwarder1200(ProcessMasterPanel p) {
        owner = p;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.barCodeButtonActionPerformed(e);
    }
}
