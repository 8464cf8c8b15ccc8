/*
 * Forwards its action event to ProcessMasterPanel.cancelForm, dropping the event itself.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class VpPrimaryActionListener implements ActionListener {

    private ProcessMasterPanel target;

    VpPrimaryActionListener(ProcessMasterPanel target) {
        this.target = target;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.target.cancelForm();
    }
}
