/*
 * Routes each action event from the panel's Print button to
 * ProductionCostValuationPanel.printReport, which prints the table fitted to page width.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PrintListener implements ActionListener {
    private ProductionCostValuationPanel panel;

    PrintListener(ProductionCostValuationPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.panel.printReport(event);
    }
}
