/*
 * Moves keyboard focus to the owning AutoQualitySlipPanel's workerRadio on every action event,
 * ignoring the event's source and command.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FocusRequestActionListener implements ActionListener {
    private AutoQualitySlipPanel owner;

    FocusRequestActionListener(AutoQualitySlipPanel p) {
        owner = p;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.workerRadio.requestFocus();
    }
}
