/*
 * Action listener that hands each click to WorkOrderPanel.deleteSelected, which checks admin
 * rights and a selection before sending anything.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DeleteActionListener2 implements ActionListener {
    private WorkOrderPanel panel;

    DeleteActionListener2(WorkOrderPanel outer) {
        panel = outer;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        panel.deleteSelected();
    }
}
