/*
 * Asks for confirmation before closing the composition dialog, with the prompt parented on the
 * application main frame. Only a YES answer disposes the dialog; any other answer leaves it open
 * with its entries intact.
 */
package com.garlebex.production;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.Dialogs;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

 final class CancelButtonListener5 implements ActionListener {
    private CompositionMasterDialog dialog; 

    CancelButtonListener5(CompositionMasterDialog dialog) {
      this.dialog = dialog;
    }

    @Override
     public final void actionPerformed(ActionEvent event) {
      CompositionMasterDialog dlg =  dialog;
        MessageHub session = dlg.session;
        int exit = Dialogs.showConfirm((Component) AppContext.getInstance().getMainFrame(),
                (Object) "Do you want to Close this form. ", "Cancel");
        if (exit == JOptionPane.YES_OPTION) {
            dlg.dispose();
        }
    }
}
