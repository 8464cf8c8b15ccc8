package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes a selection in the issue slip's machine field to IssueSlipPanel.machineFieldActionPerformed.
 */
final class MachineFieldListener implements ActionListener {
    private IssueSlipPanel owner;

    MachineFieldListener(IssueSlipPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        IssueSlipPanel.machineFieldActionPerformed(this.owner, event);
    }
}
