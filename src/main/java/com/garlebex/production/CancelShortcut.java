/*
 * Sends each action event, together with the owning issue-slip panel, to IssueSlipPanel's static
 * cancel handler.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelShortcut implements ActionListener {
    private IssueSlipPanel owner;
    CancelShortcut(IssueSlipPanel owner) {
        this.owner = owner;
    }
    public final void actionPerformed(ActionEvent event) {
        IssueSlipPanel.cancelButtonActionPerformed(owner, event);
    }
}
