/*
 * Implements ActionListener by handing every ActionEvent, unchanged, to
 * addOutputButtonActionPerformed on the InputOutputRelationPanel supplied when constructed; it
 * holds nothing else.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionForwarder17
implements ActionListener {
    private InputOutputRelationPanel panel;

    ActionForwarder17(InputOutputRelationPanel e) {
        this.panel = e;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        this.panel.addOutputButtonActionPerformed(e);
    }
}
