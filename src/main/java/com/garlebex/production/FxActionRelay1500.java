/*
 * Routes each action event to IssueSlipPanel's static batchNoFieldActionPerformed handler,
 * supplying the panel given at construction as its first argument.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FxActionRelay1500 implements ActionListener {
    private IssueSlipPanel owner;
    FxActionRelay1500(IssueSlipPanel owner) {
        this.owner = owner;
    }
    public final void actionPerformed(ActionEvent event) {
        IssueSlipPanel.batchNoFieldActionPerformed(owner, event);
    }
}
