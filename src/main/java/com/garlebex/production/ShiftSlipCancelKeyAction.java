package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The shift slip's Ctrl+W key action: asks to close the form as the Cancel button does.
 */
final class ShiftSlipCancelKeyAction implements ActionListener {
    private ShiftSlipPanel owner;

    ShiftSlipCancelKeyAction(ShiftSlipPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        // This shares the Cancel button's handler, so Ctrl+W shows the same close confirmation
        // first.
        ShiftSlipPanel.cancelButtonActionPerformed(this.owner, event);
    }
}
