/*
 * Forwards a press of the requirement sheet's close button to the panel's
 * closeButtonActionPerformed, which asks before disposing the dialog.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseButtonListener implements ActionListener {

    private RequirementSheetPanel owner;

    CloseButtonListener(RequirementSheetPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        owner.closeButtonActionPerformed(evt);
    }
}
