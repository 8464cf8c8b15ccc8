package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Runs ProcessMasterPanel.submitForm on its owner for every event, unfiltered.
 */
final class ActionForwarder100 implements ActionListener {
    private ProcessMasterPanel owner;

    ActionForwarder100(ProcessMasterPanel p) {
        owner = p;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.submitForm();
    }
}
