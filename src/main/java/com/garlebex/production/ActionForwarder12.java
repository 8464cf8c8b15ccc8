/*
 * Implements ActionListener by handing every ActionEvent, unchanged, to
 * addInputButtonActionPerformed on the InputOutputRelationPanel supplied when constructed; it
 * holds nothing else.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionForwarder12
implements ActionListener {
    private InputOutputRelationPanel panel;

    ActionForwarder12(InputOutputRelationPanel e) {
        this.panel = e;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        this.panel.addInputButtonActionPerformed(e);
    }
}
