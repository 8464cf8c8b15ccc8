package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes a selection in the issue slip's type field to IssueSlipPanel.typeFieldActionPerformed.
 */
final class TypeFieldListener implements ActionListener {
    private IssueSlipPanel owner;

    TypeFieldListener(IssueSlipPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        // Same pattern as StyleFieldListener: the static panel handler gets the owner explicitly.
        IssueSlipPanel.typeFieldActionPerformed(this.owner, event);
    }
}
