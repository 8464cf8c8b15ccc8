/*
 * Implements ActionListener by passing every ActionEvent, unchanged, to
 * submitButtonActionPerformed on the InputOutputRelationPanel given to the constructor; no other
 * state is kept.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionForwarder10
implements ActionListener {
    private InputOutputRelationPanel panel;

    ActionForwarder10(InputOutputRelationPanel e) {
        this.panel = e;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        this.panel.submitButtonActionPerformed(e);
    }
}
