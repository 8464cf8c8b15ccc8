package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Keyboard path to IssueSlipPanel's add handler, which is static and takes the panel as its first
 * argument.
 */
final class AddShortcut implements ActionListener {
    private IssueSlipPanel owner;
    AddShortcut(IssueSlipPanel owner) {
        this.owner = owner;
    }
    public final void actionPerformed(ActionEvent event) {
        // Focus moves to the add button before the handler runs, so the handler already sees the
        // new focus.
        owner.addButton.requestFocus();
        IssueSlipPanel.addButtonActionPerformed(owner, event);
    }
}
