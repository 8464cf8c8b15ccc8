package com.garlebex.production;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FxRequestFocusRelay500 implements ActionListener {
    private IssueSlipPanel owner;
    FxRequestFocusRelay500(IssueSlipPanel owner) {
        this.owner = owner;
    }
    public final void actionPerformed(ActionEvent event) {
        // Focus moves to the entry field before the handler runs, so the handler already sees the
        // new focus.
        owner.entryField.requestFocus();
        IssueSlipPanel.access$500(owner, event);
    }
}
