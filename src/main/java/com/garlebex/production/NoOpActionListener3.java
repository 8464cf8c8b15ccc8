/*
 * Action listener that ignores every event it receives, holding only the ProductionMain it was
 * built with.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NoOpActionListener3 implements ActionListener {

    private ProductionMain owner;

    NoOpActionListener3(ProductionMain owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent arg0) {

    }
}
