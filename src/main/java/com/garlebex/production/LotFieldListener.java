/*
 * Relays each action event from the quality slip's lot field to the panel given at construction,
 * so that panel handles every lot field action.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the quality slip's lot field action to QualitySlipPanel.lotFieldActionPerformed.
 */
final class LotFieldListener implements ActionListener {
    private QualitySlipPanel owner;

    /**
     * The owner is fixed here, and every event this listener receives later goes to that same
     * panel.
     */
    LotFieldListener(QualitySlipPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.owner.lotFieldActionPerformed(event);
    }
}
