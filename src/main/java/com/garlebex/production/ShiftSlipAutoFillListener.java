package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the shift slip's Auto fill check box action to ShiftSlipPanel.autoFillCheckActionPerformed.
 */
final class ShiftSlipAutoFillListener implements ActionListener {
    private ShiftSlipPanel owner;

    ShiftSlipAutoFillListener(ShiftSlipPanel owner) {
        this.owner = owner;
    }

    /**
     * Check boxes fire after toggling, so the handler reads the new selected state.
     */
    @Override
    public final void actionPerformed(ActionEvent event) {
        ShiftSlipPanel.autoFillCheckActionPerformed(this.owner, event);
    }
}
