package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Ctrl+W binding. It asks for confirmation before closing, the same as the Cancel button.
 */
final class CancelKeyAction
implements ActionListener {
    private ConsumptionPanel panel;

    CancelKeyAction(ConsumptionPanel mp) {
        this.panel = mp;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        ConsumptionPanel.cancelActionPerformed(this.panel, evt);
    }
}
