package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener that ignores every action event it receives.
 */
final class FxActionNoOpA implements ActionListener {
    private IssueSlipPanel owner;
    FxActionNoOpA(IssueSlipPanel owner) {
        this.owner = owner;
    }
    public final void actionPerformed(ActionEvent event) {
    }
}
