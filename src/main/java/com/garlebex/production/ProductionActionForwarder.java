package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event, unchanged, to ProcessMasterPanel.outItemButtonActionPerformed together with the host
 * panel.
 */
final class ProductionActionForwarder implements ActionListener {
    private ProcessMasterPanel host;

    ProductionActionForwarder(ProcessMasterPanel host) {
        this.host = host;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        host.outItemButtonActionPerformed(event);
    }
}
