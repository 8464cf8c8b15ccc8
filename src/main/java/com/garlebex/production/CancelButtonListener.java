/*
 * Forwards Cancel button actions to ConsumptionPanel.cancelActionPerformed for the panel given at
 * construction, which asks before closing the owning dialog.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelButtonListener
implements ActionListener {
    private ConsumptionPanel panel;

    CancelButtonListener(ConsumptionPanel mp) {
        this.panel = mp;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        ConsumptionPanel.cancelActionPerformed(this.panel, evt);
    }
}
