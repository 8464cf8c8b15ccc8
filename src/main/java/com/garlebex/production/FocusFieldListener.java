/*
 * Moves keyboard focus to the text field of the department combo on the given AutoQualitySlipPanel
 * each time an action event fires.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FocusFieldListener implements ActionListener {

    private AutoQualitySlipPanel p;

    FocusFieldListener(AutoQualitySlipPanel panel) {
        p = panel;

    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        p.departmentCombo.textField.requestFocus();
    }

}
