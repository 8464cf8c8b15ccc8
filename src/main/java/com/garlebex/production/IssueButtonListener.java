/*
 * Action listener that sends each event to IssueSlipPanel's static issueButtonActionPerformed
 * handler, together with the panel supplied at construction.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class IssueButtonListener implements ActionListener {
    private IssueSlipPanel owner;
    IssueButtonListener(IssueSlipPanel owner) {
        this.owner = owner;
    }
    public final void actionPerformed(ActionEvent event) {
        IssueSlipPanel.issueButtonActionPerformed(owner, event);
    }
}
