package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the machine selection event to the form's machineFieldActionPerformed handler.
 */
final class MachineListener implements ActionListener {

    private ProductionSlipPanel form;

    MachineListener(ProductionSlipPanel form) {
        this.form = form;
    }

    public final void actionPerformed(ActionEvent e) {
        this.form.machineFieldActionPerformed(e);
    }
}
