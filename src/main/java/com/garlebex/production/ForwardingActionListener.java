package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event to IssueSlipPanel2.imageButtonActionPerformed together with the owner panel.
 */
final class ForwardingActionListener implements ActionListener {
    private IssueSlipPanel2 owner;

    ForwardingActionListener(IssueSlipPanel2 owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e) {
        owner.imageButtonActionPerformed(e);
    }
}
