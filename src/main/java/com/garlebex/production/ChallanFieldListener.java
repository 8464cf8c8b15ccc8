/*
 * Keeps the QualitySlipPanel it is given at construction, but its actionPerformed body is empty,
 * so no event reaching it has any effect.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener that does nothing.
 */
final class ChallanFieldListener implements ActionListener {

    private QualitySlipPanel owner;

    ChallanFieldListener(QualitySlipPanel productionReportPanel) {
        this.owner = productionReportPanel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
    }
}
