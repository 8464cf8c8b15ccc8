package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event is passed to the quality slip panel's barcodeEntryCheckActionPerformed handler.
 */
final class BarcodeEntryListener implements ActionListener {
    private QualitySlipPanel owner;
    
    BarcodeEntryListener(QualitySlipPanel owner) {
        this.owner = owner;
    }
    
    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.barcodeEntryCheckActionPerformed(e);
    }
}
