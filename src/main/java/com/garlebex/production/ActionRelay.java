/*
 * Forwards every action event it receives to the action_to_Factory method of the IssueSlipPanel2
 * given at construction.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;

final class ActionRelay implements java.awt.event.ActionListener {
    private IssueSlipPanel2 x;

    ActionRelay(IssueSlipPanel2 xx) {
        x = xx;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        x.action_to_Factory(e);
    }
}
