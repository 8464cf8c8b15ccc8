/*
 * Calls setFrAndToCombDatalist with "Quality Slip" before open and requestActive, so the data is
 * set first, and opens the component without checking whether it is already open.
 */
package com.as.actions;

import com.garlebex.production.QualitySlipTopComponent;

final class QualitySlipTask implements Runnable {
    QualitySlipTask(QualitySlipAction paramQualitySlipAction) {
    }
    
    public final void run() {
        QualitySlipTopComponent instance = QualitySlipTopComponent.findInstance();
        instance.setFrAndToCombDatalist("Quality Slip");
        instance.open();
        instance.requestActive();
    }
}
