package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes a selection in the shift slip's lot field to ShiftSlipPanel.lotFieldActionPerformed.
 */
final class ShiftSlipLotListener implements ActionListener {
    private ShiftSlipPanel owner;

    ShiftSlipLotListener(ShiftSlipPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        // The handler does nothing unless both the lot and department fields contain text.
        ShiftSlipPanel.lotFieldActionPerformed(this.owner, event);
    }
}
