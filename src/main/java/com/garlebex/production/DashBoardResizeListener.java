/*
 * Listens for resize events for the dashboard, but its resize handler is empty, so resizing leaves
 * the component passed in unchanged.
 */
package com.garlebex.production;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class DashBoardResizeListener extends ComponentAdapter {

    private Prd_DashBoardWindowTopComponent component;

    DashBoardResizeListener(final Prd_DashBoardWindowTopComponent component) {
        this.component = component;
    }

    @Override
    public final void componentResized(final ComponentEvent e) {
    }
}
