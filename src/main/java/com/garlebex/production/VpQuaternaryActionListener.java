/*
 * Passes its action event on to ProcessMasterPanel.outItemFieldActionPerformed.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class VpQuaternaryActionListener implements ActionListener {

    private ProcessMasterPanel target;

    VpQuaternaryActionListener(ProcessMasterPanel target) {
        this.target = target;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.target.outItemFieldActionPerformed(event);
    }
}
