/*
 * Implements ActionListener by passing every ActionEvent, unchanged, to
 * deleteInputButtonActionPerformed on the InputOutputRelationPanel given to the constructor;
 * nothing else is stored.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionForwarder16
implements ActionListener {
    private InputOutputRelationPanel panel;

    ActionForwarder16(InputOutputRelationPanel e) {
        this.panel = e;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        this.panel.deleteInputButtonActionPerformed(e);
    }
}
