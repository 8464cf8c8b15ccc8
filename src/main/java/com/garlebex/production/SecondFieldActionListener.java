/*
 * Receives selections from the second lookup field of the work order modification dialog, holding
 * the dialog but taking no action on them.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SecondFieldActionListener implements ActionListener {
        private WorkOrderModificationDialog dialog;

        SecondFieldActionListener(WorkOrderModificationDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public final void actionPerformed(ActionEvent e) {
        }
    }
