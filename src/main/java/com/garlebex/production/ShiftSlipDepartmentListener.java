package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes a selection in the shift slip's department field to ShiftSlipPanel.departmentFieldActionPerformed.
 */
final class ShiftSlipDepartmentListener implements ActionListener {
    private ShiftSlipPanel owner;

    ShiftSlipDepartmentListener(ShiftSlipPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        // Every department selection resets lot, batch and department state before the name is
        // looked up.
        ShiftSlipPanel.departmentFieldActionPerformed(this.owner, event);
    }
}
