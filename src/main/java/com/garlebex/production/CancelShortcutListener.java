package com.garlebex.production;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import com.as.client.asui.common.Dialogs;

/**
 * Ctrl+W handler; it moves focus to cancel, then asks before closing.
 */
final class CancelShortcutListener
        implements ActionListener {

    @Override
    public final void actionPerformed(ActionEvent e) {

        panel.cancelButton.requestFocus();

        int ct = Dialogs.confirm((Component) panel.getParent(), (Object) "Do you want to close this form", "Cancel");
        // Only an explicit yes closes the form; no or dismissing the dialog keeps it open.
        if (ct == JOptionPane.YES_OPTION) {
            panel.topComponent.close();
        }
    }

    private PrdWorkOrderPanel panel;

    CancelShortcutListener(PrdWorkOrderPanel panel) {
        this.panel = panel;
    }
}
