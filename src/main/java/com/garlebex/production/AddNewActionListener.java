/*
 * Action listener that forwards each click to its WorkOrderPanel's addNew, which acts on the
 * currently selected table row.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddNewActionListener implements ActionListener {
    private WorkOrderPanel panel;

    AddNewActionListener(WorkOrderPanel outer) {
        panel = outer;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        panel.addNew();
    }
}
