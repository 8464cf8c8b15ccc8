/*
 * Forwards each action event to the owning IssueSlipPanel2's processComboActionPerformed; a null
 * owner makes dispatch throw NullPointerException.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HjActionRelay1500 implements ActionListener {
    private IssueSlipPanel2 owner;
    HjActionRelay1500(IssueSlipPanel2 owner) {
        this.owner = owner;
    }
    public final void actionPerformed(ActionEvent event) {
        owner.processComboActionPerformed(event);
    }
}
