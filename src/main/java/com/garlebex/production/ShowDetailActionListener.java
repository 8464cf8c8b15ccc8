/*
 * Reacts only to action events whose command equals Show Detail, ignoring case, by calling
 * ProcessDetailPanel.access$000 on its owner; a null or different command does nothing.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowDetailActionListener implements ActionListener {
    private ProcessDetailPanel owner;

    ShowDetailActionListener(ProcessDetailPanel p) {
        owner = p;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        if (e.getActionCommand() != null && e.getActionCommand().equalsIgnoreCase("Show Detail")) {
            ProcessDetailPanel.access$000(owner);
        }
    }
}
