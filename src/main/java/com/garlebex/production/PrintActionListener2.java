/*
 * Action listener attached to WorkOrderPanel's Print button; its handler is empty, so clicks do
 * nothing through it.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PrintActionListener2 implements ActionListener {
    private WorkOrderPanel panel;

    PrintActionListener2(WorkOrderPanel p) {
        panel = p;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
    }
}
