/*
 * Implements ActionListener by passing every ActionEvent, unchanged, to
 * cancelButtonActionPerformed on the InputOutputRelationPanel given to the constructor; no other
 * state is kept.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionForwarder11
implements ActionListener {
    private InputOutputRelationPanel panel;

    ActionForwarder11(InputOutputRelationPanel e) {
        this.panel = e;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        this.panel.cancelButtonActionPerformed(e);
    }
}
