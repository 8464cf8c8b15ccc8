/*
 * Action listener bound to a ProductionMain whose handler is empty, so a click does nothing
 * through it.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PlaceholderActionListener implements ActionListener {
    private ProductionMain main;

    PlaceholderActionListener(ProductionMain outer) {
        main = outer;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
    }
}
