package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to QualitySlipPanel.barcodeFieldActionPerformed of the
 * panel it was built with.
 */
final class BarcodeFieldListener implements ActionListener {
    /**
     * Assigned once by the constructor; a null panel makes every action event end in a
     * NullPointerException.
     */
    private QualitySlipPanel panel;

    BarcodeFieldListener(final QualitySlipPanel prodRdePnl) {
        panel = prodRdePnl;
    }

    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        panel.barcodeFieldActionPerformed(actionEvent);
    }
}
