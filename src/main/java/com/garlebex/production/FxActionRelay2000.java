package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Each action event is passed straight to the panel with no filtering of its own.
 */
final class FxActionRelay2000 implements ActionListener {
    private IssueSlipPanel owner;
    FxActionRelay2000(IssueSlipPanel owner) {
        this.owner = owner;
    }
    public final void actionPerformed(ActionEvent event) {
        IssueSlipPanel.access$2000(owner, event);
    }
}
