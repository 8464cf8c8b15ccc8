/*
 * Forwards each action event to the static IssueSlipPanel.orderFieldActionPerformed, passing the
 * panel it was built with as the first argument.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OrderFieldListener implements ActionListener {
    private IssueSlipPanel owner;
    OrderFieldListener(IssueSlipPanel owner) {
        this.owner = owner;
    }
    public final void actionPerformed(ActionEvent event) {
        IssueSlipPanel.orderFieldActionPerformed(owner, event);
    }
}
