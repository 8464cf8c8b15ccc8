package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes a selection in the issue slip's style field to IssueSlipPanel.styleFieldActionPerformed.
 */
final class StyleFieldListener implements ActionListener {
    private IssueSlipPanel owner;

    StyleFieldListener(IssueSlipPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        // Runs for each action on the style field; the static handler receives the owning panel
        // explicitly.
        IssueSlipPanel.styleFieldActionPerformed(this.owner, event);
    }
}
