/*
 * Forwards Submit button clicks to ReceiptOrderDialog, which opens the receipt screen for the
 * selected single-job order and then closes.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReceiptSubmitListener implements ActionListener {
    private ReceiptOrderDialog receiptTop;
    
    ReceiptSubmitListener(ReceiptOrderDialog receiptTop) {
        this.receiptTop = receiptTop;
    }

    @Override
    public final void actionPerformed(ActionEvent aE) {
        receiptTop.submitButtonActionPerformed(aE);
    }
}
