/*
 * Forwards each action event, with the WorkOrdersPanel given at construction, to the static
 * WorkOrdersPanel.onAction2 handler, which decides what the event does.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class WorkOrdersSecondaryActionRelay implements ActionListener {

    private WorkOrdersPanel owner;

    WorkOrdersSecondaryActionRelay(WorkOrdersPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        WorkOrdersPanel.onAction2(this.owner, event);
    }

}
