/*
 * Moves keyboard focus to the worker combo's text field of the quality slip panel whenever the
 * action fires.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FocusActionListener implements ActionListener {

    private AutoQualitySlipPanel owner;

    FocusActionListener(AutoQualitySlipPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        owner.workerCombo.textField.requestFocus();
    }
}
