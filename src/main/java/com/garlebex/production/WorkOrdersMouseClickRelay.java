/*
 * Forwards mouse clicks, with the WorkOrdersPanel given at construction, to the static
 * onMouseClicked handler; the mouseEntered override is empty, so entering the component does
 * nothing.
 */
package com.garlebex.production;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class WorkOrdersMouseClickRelay extends MouseAdapter {

    private WorkOrdersPanel owner;

    WorkOrdersMouseClickRelay(WorkOrdersPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        WorkOrdersPanel.onMouseClicked(this.owner, e);
    }

    @Override
    public final void mouseEntered(MouseEvent e) {

    }

}
