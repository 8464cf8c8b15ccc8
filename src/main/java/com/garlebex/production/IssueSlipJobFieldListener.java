package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes a selection in the issue slip's job field to IssueSlipPanel.jobFieldActionPerformed.
 */
final class IssueSlipJobFieldListener implements ActionListener {
    private IssueSlipPanel owner;

    IssueSlipJobFieldListener(IssueSlipPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        // The static handler receives the owner explicitly; a null owner is passed through to it
        // unchecked.
        IssueSlipPanel.jobFieldActionPerformed(this.owner, event);
    }
}
