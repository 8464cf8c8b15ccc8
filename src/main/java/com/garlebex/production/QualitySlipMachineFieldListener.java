package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the action of the quality slip's machine/worker name field (workerNameField) to
 * QualitySlipPanel.workerNameFieldActionPerformed.
 */
final class QualitySlipMachineFieldListener implements ActionListener {
    private QualitySlipPanel owner;

    QualitySlipMachineFieldListener(QualitySlipPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        // The event is forwarded unchanged, so all handling of the entered name lives in the
        // panel.
        this.owner.workerNameFieldActionPerformed(event);
    }
}
