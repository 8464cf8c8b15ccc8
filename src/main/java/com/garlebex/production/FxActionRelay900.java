/*
 * Routes each action event to IssueSlipPanel's static workerFieldActionPerformed handler,
 * supplying the panel given at construction as first argument.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FxActionRelay900 implements ActionListener {
    private IssueSlipPanel owner;
    FxActionRelay900(IssueSlipPanel owner) {
        this.owner = owner;
    }
    public final void actionPerformed(ActionEvent event) {
        IssueSlipPanel.workerFieldActionPerformed(owner, event);
    }
}
