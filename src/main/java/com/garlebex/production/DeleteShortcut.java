/*
 * Action listener that passes each action event, together with the IssueSlipPanel given at
 * construction, to IssueSlipPanel's static delete handler.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DeleteShortcut implements ActionListener {
    private IssueSlipPanel owner;
    DeleteShortcut(IssueSlipPanel owner) {
        this.owner = owner;
    }
    public final void actionPerformed(ActionEvent event) {
        IssueSlipPanel.deleteButtonActionPerformed(owner, event);
    }
}
