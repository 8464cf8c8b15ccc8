/*
 * Forwards each action event, with the WorkOrdersPanel given at construction, to the static
 * WorkOrdersPanel.onAction0 handler, the same handler the manual relay calls.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class WorkOrdersDefaultActionRelay implements ActionListener {

    private WorkOrdersPanel owner;

    WorkOrdersDefaultActionRelay(WorkOrdersPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        WorkOrdersPanel.onAction0(this.owner, event);
    }

}
