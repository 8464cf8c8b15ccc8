/*
 * Action listener that asks its WorkOrderPanel to confirm closing; the panel closes only on a yes
 * answer.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelActionListener4 implements ActionListener {
    private WorkOrderPanel panel;

    CancelActionListener4(WorkOrderPanel p) {
        panel = p;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        panel.confirmClose();
    }
}
