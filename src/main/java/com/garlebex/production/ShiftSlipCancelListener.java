/*
 * Lets the Cancel button share one handler with the Ctrl+W key action: each event goes to the
 * panel's static cancelButtonActionPerformed, with the ShiftSlipPanel given at construction.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the shift slip's Cancel button action to ShiftSlipPanel.cancelButtonActionPerformed.
 */
final class ShiftSlipCancelListener implements ActionListener {
    private ShiftSlipPanel owner;

    ShiftSlipCancelListener(ShiftSlipPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        ShiftSlipPanel.cancelButtonActionPerformed(this.owner, event);
    }
}
