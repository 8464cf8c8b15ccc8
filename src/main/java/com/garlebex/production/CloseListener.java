/*
 * Routes each action event from the panel's Close button to
 * ProductionCostValuationPanel.confirmClose, which asks for confirmation before closing.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseListener implements ActionListener {
    private ProductionCostValuationPanel panel;

    CloseListener(ProductionCostValuationPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.panel.confirmClose(event);
    }
}
