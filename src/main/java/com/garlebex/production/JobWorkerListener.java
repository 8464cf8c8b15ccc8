package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the job worker selection event to the form's workerFieldActionPerformed handler.
 */
final class JobWorkerListener implements ActionListener {

    private ProductionSlipPanel form;

    JobWorkerListener(ProductionSlipPanel form) {
        this.form = form;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        this.form.workerFieldActionPerformed(e);
    }
}
