package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Key binding that runs the same deleteAction as the delete button listener.
 */
final class DeleteKeyAction implements ActionListener {

    private ProductionSlipPanel form;

    DeleteKeyAction(ProductionSlipPanel form) {
        this.form = form;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        this.form.deleteAction(e);
    }
}
