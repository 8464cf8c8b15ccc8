package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Only focus loss is forwarded, and focus gain falls back to the inherited empty method.
 */
final class FxFocusLostRelay2300 extends FocusAdapter {
    private IssueSlipPanel owner;
    FxFocusLostRelay2300(IssueSlipPanel owner) {
        this.owner = owner;
    }
    public final void focusLost(FocusEvent event) {
        IssueSlipPanel.access$2300(owner, event);
    }
}
