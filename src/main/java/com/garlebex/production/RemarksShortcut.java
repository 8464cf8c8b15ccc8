/*
 * On each action, moves keyboard focus to the owning issue slip panel's remarks field, read from
 * the panel at that moment.
 */
package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RemarksShortcut implements ActionListener {
    private IssueSlipPanel owner;
    RemarksShortcut(IssueSlipPanel owner) {
        this.owner = owner;
    }
    public final void actionPerformed(ActionEvent event) {
        owner.remarksField.requestFocus();
    }
}
