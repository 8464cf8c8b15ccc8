/*
 * Forwards selection events from the order list to ReceiptOrderDialog, which parses the chosen
 * entry's order number for a later Submit.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OrderListSelectListener implements ActionListener {
    private ReceiptOrderDialog receiptTop;
    
    OrderListSelectListener(ReceiptOrderDialog receiptTop) {
        this.receiptTop = receiptTop;
    }

    @Override
    public final void actionPerformed(ActionEvent aE) {
        receiptTop.orderListItemSelected();
    }
}
