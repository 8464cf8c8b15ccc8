/*
 * Passes every action event unchanged to addActionPerformed on the AutoQualitySlipPanel given at
 * construction.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class QualitySlipAddListener implements ActionListener {

    private AutoQualitySlipPanel panel;

    QualitySlipAddListener(AutoQualitySlipPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.panel.addActionPerformed(event);
    }
}
