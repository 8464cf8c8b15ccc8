package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the job name selection event to the form's jobFieldActionPerformed handler.
 */
final class JobNameListener implements ActionListener {

    private ProductionSlipPanel form;

    JobNameListener(ProductionSlipPanel form) {
        this.form = form;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        this.form.jobFieldActionPerformed(e);
    }
}
