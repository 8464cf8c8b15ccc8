/*
 * Passes each mouse click on the input table to ConsumptionPanel.inputTableMouseClicked, which
 * records the matching input relation used for pricing.
 */
package com.garlebex.production;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class InputTableMouseAdapter
extends MouseAdapter {
    private ConsumptionPanel panel;

    InputTableMouseAdapter(ConsumptionPanel mp) {
        this.panel = mp;
    }

    @Override
    public final void mouseClicked(MouseEvent evt) {
        ConsumptionPanel.inputTableMouseClicked(this.panel, evt);
    }
}
