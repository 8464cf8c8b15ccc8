/*
 * Shares the submit path with ShiftSlipSubmitKeyAction (Ctrl+S): both call the panel's static
 * submitButtonActionPerformed with their stored panel, so the button and the shortcut behave the
 * same.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the shift slip's Submit button action to ShiftSlipPanel.submitButtonActionPerformed.
 */
final class ShiftSlipSubmitListener implements ActionListener {
    private ShiftSlipPanel owner;

    ShiftSlipSubmitListener(ShiftSlipPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        ShiftSlipPanel.submitButtonActionPerformed(this.owner, event);
    }
}
