/*
 * Forwards each action event, with the WorkOrdersPanel given at construction, to the static
 * WorkOrdersPanel.onAction1 handler, the same handler the third relay calls.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class WorkOrdersEighthActionRelay implements ActionListener {

    private WorkOrdersPanel owner;

    WorkOrdersEighthActionRelay(WorkOrdersPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        WorkOrdersPanel.onAction1(this.owner, event);
    }

}
