/*
 * Implements ActionListener by handing every ActionEvent, unchanged, to
 * cancelButtonActionPerformed on the InputOutputRelationPanel supplied when constructed; it keeps
 * no other state.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionForwarder4
implements ActionListener {
    private InputOutputRelationPanel panel;

    ActionForwarder4(InputOutputRelationPanel e) {
        this.panel = e;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        this.panel.cancelButtonActionPerformed(e);
    }
}
