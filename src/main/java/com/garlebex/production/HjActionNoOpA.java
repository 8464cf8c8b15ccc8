/*
 * Accepts action events and does nothing with them, so registering it leaves the panel unchanged.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HjActionNoOpA implements ActionListener {
    private IssueSlipPanel2 owner;
    HjActionNoOpA(IssueSlipPanel2 owner) {
        this.owner = owner;
    }
    public final void actionPerformed(ActionEvent event) {
    }
}
