package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes a selection in the issue slip's item name field to IssueSlipPanel.itemNameFieldActionPerformed.
 */
final class ItemNameFieldListener implements ActionListener {
    private IssueSlipPanel owner;

    ItemNameFieldListener(IssueSlipPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        // The static handler receives the owner explicitly, so the event always acts on the panel
        // given at construction.
        IssueSlipPanel.itemNameFieldActionPerformed(this.owner, event);
    }
}
