/*
 * Action listener that passes each event, with the MainWindow given at construction, to
 * MainWindow's static departmentComboActionPerformed handler.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DepartmentComboListener
implements ActionListener {
    private MainWindow window;

    DepartmentComboListener(MainWindow e) {
        this.window = e;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        MainWindow.departmentComboActionPerformed(this.window, e);
    }
}
