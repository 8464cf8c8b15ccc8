/*
 * Relays mouse presses and releases to the matching handler methods of the dashboard component
 * passed in, so that component handles press and release itself.
 */
package com.garlebex.production;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class DashBoardMouseListener extends MouseAdapter {

    private Prd_DashBoardWindowTopComponent component;

    DashBoardMouseListener(final Prd_DashBoardWindowTopComponent component) {
        this.component = component;
    }

    /**
     * Clicks do nothing here; only press and release reach the component.
     */
    @Override
    public final void mouseClicked(final MouseEvent mouseEvent) {
    }

    @Override
    public final void mousePressed(final MouseEvent mouseEvent) {
        this.component.dashBoardMousePressed(mouseEvent);
    }

    @Override
    public final void mouseReleased(final MouseEvent mouseEvent) {
        this.component.dashBoardMouseReleased(mouseEvent);
    }
}
