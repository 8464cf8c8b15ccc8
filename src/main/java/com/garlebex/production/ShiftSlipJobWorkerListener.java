package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes a selection in the shift slip's job worker field to ShiftSlipPanel.jobWorkerFieldActionPerformed.
 */
final class ShiftSlipJobWorkerListener implements ActionListener {
    private ShiftSlipPanel owner;

    ShiftSlipJobWorkerListener(ShiftSlipPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        // The chosen job worker's id ends up in the panel's lotId field, which submit sends.
        ShiftSlipPanel.jobWorkerFieldActionPerformed(this.owner, event);
    }
}
