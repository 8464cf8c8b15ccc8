package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event is passed to the report panel's entryActionPerformed handler.
 */
final class BarcodeEntryListener implements ActionListener {
    private ProductionReportPanel owner;
    
    BarcodeEntryListener(ProductionReportPanel owner) {
        this.owner = owner;
    }
    
    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.entryActionPerformed(e);
    }
}
