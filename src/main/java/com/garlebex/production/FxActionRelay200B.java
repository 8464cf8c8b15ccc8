package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Same target handler as FxActionRelay200A, so both sources behave identically.
 */
final class FxActionRelay200B implements ActionListener {
    private IssueSlipPanel owner;
    FxActionRelay200B(IssueSlipPanel owner) {
        this.owner = owner;
    }
    public final void actionPerformed(ActionEvent event) {
        IssueSlipPanel.access$200(owner, event);
    }
}
