/*
 * The panel reference, fixed at construction, is the only state; each Delete click passes it, with
 * the unaltered event, to the panel's static handler.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the shift slip's Delete button action to ShiftSlipPanel.deleteButtonActionPerformed.
 */
final class ShiftSlipDeleteListener implements ActionListener {
    private ShiftSlipPanel owner;

    ShiftSlipDeleteListener(ShiftSlipPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        ShiftSlipPanel.deleteButtonActionPerformed(this.owner, event);
    }
}
