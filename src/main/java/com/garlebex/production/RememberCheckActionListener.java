/*
 * Listens to the remember check box but does nothing on a click; the add handlers read the box's
 * state when a line is added.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RememberCheckActionListener implements ActionListener {

    private DetailSelectionDialog dialog;

    RememberCheckActionListener(DetailSelectionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(final ActionEvent evt) {
    }
}
