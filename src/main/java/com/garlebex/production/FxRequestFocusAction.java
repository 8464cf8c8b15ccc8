package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FxRequestFocusAction implements ActionListener {
    private IssueSlipPanel owner;
    FxRequestFocusAction(IssueSlipPanel owner) {
        this.owner = owner;
    }
    /**
     * Moves focus only and passes the event to no panel handler.
     */
    public final void actionPerformed(ActionEvent event) {
        owner.nextFocusField.requestFocus();
    }
}
