package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The shift slip's Ctrl+S key action: submits the slip as the Submit button does.
 */
final class ShiftSlipSubmitKeyAction implements ActionListener {
    private ShiftSlipPanel owner;

    /**
     * Same handler as ShiftSlipSubmitListener, so the key and the button submit through one path.
     */
    ShiftSlipSubmitKeyAction(ShiftSlipPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        ShiftSlipPanel.submitButtonActionPerformed(this.owner, event);
    }
}
