/*
 * Moves keyboard focus to the job combo's editor whenever an action fires, so input continues in
 * that field of AutoQualitySlipPanel.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FocusRequestListener2 implements ActionListener {
    private AutoQualitySlipPanel panel;

    FocusRequestListener2(AutoQualitySlipPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.panel.jobCombo.editor.requestFocus();
    }
}
