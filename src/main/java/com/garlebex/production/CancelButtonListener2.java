package com.garlebex.production;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import com.as.client.asui.common.Dialogs;

/**
 * Closes the form only after a yes confirmation; it leaves focus where it is.
 */
final class CancelButtonListener2 implements ActionListener {

    @Override
    public final void actionPerformed(ActionEvent e) {

        // The panel's parent is used as the dialog owner.
        int ct = Dialogs.confirm((Component) panel.getParent(), (Object) "Do you want to close this form", "Cancel");
        if (ct == JOptionPane.YES_OPTION) {
            panel.topComponent.close();
        }

    }

    private PrdWorkOrderPanel panel;

    CancelButtonListener2(PrdWorkOrderPanel panel) {
        this.panel = panel;
    }
}
