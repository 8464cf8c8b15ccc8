/*
 * Forwards every action event it receives, unchanged, to actionPerformed on the dashboard
 * component given at construction.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DashBoardFirstActionListener implements ActionListener {

    private Prd_DashBoardWindowTopComponent component;

    DashBoardFirstActionListener(final Prd_DashBoardWindowTopComponent component) {
        this.component = component;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        this.component.actionPerformed(e);
    }

}
