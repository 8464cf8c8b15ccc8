/*
 * Routes each action event to IssueSlipPanel's static lotFieldActionPerformed handler, supplying
 * the panel given at construction as its first argument.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FxActionRelay2400 implements ActionListener {
    private IssueSlipPanel owner;
    FxActionRelay2400(IssueSlipPanel owner) {
        this.owner = owner;
    }
    public final void actionPerformed(ActionEvent event) {
        IssueSlipPanel.lotFieldActionPerformed(owner, event);
    }
}
