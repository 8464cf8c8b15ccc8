/*
 * Forwards each action event it receives to ConsumptionPanel's static cancel handler, together
 * with the panel given at construction.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConsumptionCancelKeyAction
implements ActionListener {
    private ConsumptionPanel panel;

    ConsumptionCancelKeyAction(ConsumptionPanel mp) {
        this.panel = mp;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        ConsumptionPanel.cancelActionPerformed(this.panel, evt);
    }
}
