/*
 * Holds the QualitySlipPanel fixed at construction, so each listener serves one panel, and hands
 * it each event object as received.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the quality slip's Delete button action to QualitySlipPanel.deleteButtonActionPerformed.
 */
final class QualitySlipDeleteButtonListener implements ActionListener {
    private QualitySlipPanel owner;

    QualitySlipDeleteButtonListener(QualitySlipPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.owner.deleteButtonActionPerformed(event);
    }
}
