package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Only focus loss is overridden, and focus gain keeps the FocusAdapter default of doing nothing.
 */
final class FxFocusLostRelay2200 extends FocusAdapter {
    private IssueSlipPanel owner;
    FxFocusLostRelay2200(IssueSlipPanel owner) {
        this.owner = owner;
    }
    public final void focusLost(FocusEvent event) {
        IssueSlipPanel.access$2200(owner, event);
    }
}
