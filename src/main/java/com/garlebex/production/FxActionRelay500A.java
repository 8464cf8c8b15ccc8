package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shares its target handler with AddShortcut, which also moves focus to the add button
 * first.
 */
final class FxActionRelay500A implements ActionListener {
    private IssueSlipPanel owner;
    FxActionRelay500A(IssueSlipPanel owner) {
        this.owner = owner;
    }
    public final void actionPerformed(ActionEvent event) {
        IssueSlipPanel.addButtonActionPerformed(owner, event);
    }
}
