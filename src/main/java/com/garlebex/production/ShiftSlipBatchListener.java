package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes a selection in the shift slip's batch field to ShiftSlipPanel.batchFieldActionPerformed.
 */
final class ShiftSlipBatchListener implements ActionListener {
    private ShiftSlipPanel owner;

    ShiftSlipBatchListener(ShiftSlipPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        // Each selection clears issueRows before the stock request for the batch is sent.
        ShiftSlipPanel.batchFieldActionPerformed(this.owner, event);
    }
}
