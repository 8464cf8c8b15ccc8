package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to ProductionReportPanel.access$1300, together with the
 * panel it was built with.
 */
final class GrossWtFieldListener implements ActionListener {
    private ProductionReportPanel panel;

    GrossWtFieldListener(final ProductionReportPanel prodRdePnl) {
        panel = prodRdePnl;
    }

    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        ProductionReportPanel.access$1300(panel, actionEvent);
    }
}
