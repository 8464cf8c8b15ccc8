package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Same target handler as FxActionRelay300A, so both sources behave identically.
 */
final class FxActionRelay300B implements ActionListener {
    private IssueSlipPanel owner;
    FxActionRelay300B(IssueSlipPanel owner) {
        this.owner = owner;
    }
    public final void actionPerformed(ActionEvent event) {
        IssueSlipPanel.access$300(owner, event);
    }
}
