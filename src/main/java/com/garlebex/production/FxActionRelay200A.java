package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * CancelShortcut calls the same handler, so both sources lead to identical behaviour.
 */
final class FxActionRelay200A implements ActionListener {
    private IssueSlipPanel owner;
    FxActionRelay200A(IssueSlipPanel owner) {
        this.owner = owner;
    }
    public final void actionPerformed(ActionEvent event) {
        IssueSlipPanel.cancelButtonActionPerformed(owner, event);
    }
}
