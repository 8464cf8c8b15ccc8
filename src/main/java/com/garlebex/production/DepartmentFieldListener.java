/*
 * Action listener that passes each event, with the IssueSlipPanel it was built with, to
 * IssueSlipPanel's static departmentFieldActionPerformed handler.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DepartmentFieldListener implements ActionListener {
    private IssueSlipPanel owner;
    DepartmentFieldListener(IssueSlipPanel owner) {
        this.owner = owner;
    }
    public final void actionPerformed(ActionEvent event) {
        IssueSlipPanel.departmentFieldActionPerformed(owner, event);
    }
}
