/*
 * Forwards each action event, with the WorkOrdersPanel given at construction, to the static
 * WorkOrdersPanel.onAction14 handler, which decides what the event does.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class WorkOrdersSeventhActionRelay implements ActionListener {

    private WorkOrdersPanel owner;

    WorkOrdersSeventhActionRelay(WorkOrdersPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        WorkOrdersPanel.onAction14(this.owner, event);
    }

}
