/*
 * Hands each action event unchanged, with the ProductionMain it was built with, to
 * ProductionMain.access$000.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ListenerActionForwarder implements ActionListener {
    private ProductionMain owner;

    ListenerActionForwarder(ProductionMain productionMain) {
        owner = productionMain;
    }

    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        ProductionMain.access$000(owner, actionEvent);
    }
}
