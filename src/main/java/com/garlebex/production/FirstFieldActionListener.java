/*
 * Receives selections from the first lookup field of the work order modification dialog, holding
 * the dialog but taking no action on them.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FirstFieldActionListener implements ActionListener {

        private WorkOrderModificationDialog dialog;

        FirstFieldActionListener(WorkOrderModificationDialog dialog) {

            this.dialog = dialog;
        }

        @Override
        public final void actionPerformed(ActionEvent e) {
        }
    }
