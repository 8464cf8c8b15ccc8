/*
 * Forwards every action event unchanged to saveButtonActionPerformed on the AutoQualitySlipPanel
 * passed to its constructor.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class QualitySlipSaveListener implements ActionListener {

    private AutoQualitySlipPanel panel;

    QualitySlipSaveListener(AutoQualitySlipPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.panel.saveButtonActionPerformed(event);
    }
}
