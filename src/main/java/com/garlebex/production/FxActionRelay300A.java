package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * DeleteShortcut calls the same handler, so a change there affects both registrations.
 */
final class FxActionRelay300A implements ActionListener {
    private IssueSlipPanel owner;
    FxActionRelay300A(IssueSlipPanel owner) {
        this.owner = owner;
    }
    public final void actionPerformed(ActionEvent event) {
        IssueSlipPanel.deleteButtonActionPerformed(owner, event);
    }
}
