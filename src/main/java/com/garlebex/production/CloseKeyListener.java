/*
 * Forwards the panel's Ctrl+W keyboard action to the same closeButtonActionPerformed handler that
 * the close button uses.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseKeyListener implements ActionListener {

    private RequirementSheetPanel owner;

    CloseKeyListener(RequirementSheetPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        owner.closeButtonActionPerformed(evt);
    }
}
