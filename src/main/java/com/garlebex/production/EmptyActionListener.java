/*
 * Action listener that keeps a reference to an AutoQualitySlipPanel and does nothing when an
 * action fires.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EmptyActionListener implements ActionListener {

    private AutoQualitySlipPanel owner;

    EmptyActionListener(AutoQualitySlipPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e) {
    }

}
