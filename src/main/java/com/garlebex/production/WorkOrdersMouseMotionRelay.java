/*
 * Forwards mouse-move events, with the WorkOrdersPanel given at construction, to the static
 * onMouseMoved handler; drag events keep the adapter's empty default.
 */
package com.garlebex.production;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class WorkOrdersMouseMotionRelay extends MouseMotionAdapter {

    private WorkOrdersPanel owner;

    WorkOrdersMouseMotionRelay(WorkOrdersPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void mouseMoved(MouseEvent e) {
        WorkOrdersPanel.onMouseMoved(this.owner, e);
    }

}
