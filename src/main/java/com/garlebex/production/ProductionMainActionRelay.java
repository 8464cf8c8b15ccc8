/*
 * Forwards every action event it receives, together with the ProductionMain instance given at
 * construction, to the static ProductionMain.onAction3 handler.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ProductionMainActionRelay implements ActionListener {

    private ProductionMain owner;

    ProductionMainActionRelay(ProductionMain owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        ProductionMain.onAction3(this.owner, event);
    }

}
