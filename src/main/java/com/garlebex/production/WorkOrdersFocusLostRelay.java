/*
 * Receives focus-lost events on behalf of a WorkOrdersPanel, but its focusLost override is empty,
 * so losing focus triggers nothing.
 */
package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class WorkOrdersFocusLostRelay extends FocusAdapter {

    private WorkOrdersPanel owner;

    WorkOrdersFocusLostRelay(WorkOrdersPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void focusLost(FocusEvent e) {

    }
}
