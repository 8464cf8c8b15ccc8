/*
 * Asks for confirmation when the cancel button of the work order modification dialog is pressed,
 * and disposes the dialog only on a yes answer.
 */
package com.garlebex.production;

import com.as.client.asui.common.Dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class CancelButtonListener4 implements ActionListener {

        private WorkOrderModificationDialog dialog;

        CancelButtonListener4(WorkOrderModificationDialog dialog) {

            this.dialog = dialog;
        }

        @Override
        public final void actionPerformed(ActionEvent e) {
            int retVal = Dialogs.showConfirm(dialog.getParent(),
                    "Do you want to close this form", "Cancel");
            // Any answer other than yes leaves the dialog open with its entries as they were.
            if (retVal == JOptionPane.YES_OPTION) {
                dialog.dispose();
            }

        }
    }
