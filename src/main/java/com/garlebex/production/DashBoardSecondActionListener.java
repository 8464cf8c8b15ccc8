/*
 * Routes each action event to secondActionPerformed on the dashboard component, a second entry
 * point kept apart from its plain actionPerformed.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DashBoardSecondActionListener implements ActionListener {

    private Prd_DashBoardWindowTopComponent component;

    DashBoardSecondActionListener(final Prd_DashBoardWindowTopComponent component) {
        this.component = component;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        this.component.secondActionPerformed(e);
    }

}
