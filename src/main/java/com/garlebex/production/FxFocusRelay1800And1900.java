package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class FxFocusRelay1800And1900 extends FocusAdapter {
    private IssueSlipPanel owner;
    FxFocusRelay1800And1900(IssueSlipPanel owner) {
        this.owner = owner;
    }
    /**
     * Loss and gain are routed to separate panel handlers, so neither direction fires the other's
     * logic.
     */
    public final void focusLost(FocusEvent event) {
        IssueSlipPanel.access$1900(owner, event);
    }
    public final void focusGained(FocusEvent event) {
        IssueSlipPanel.access$1800(owner, event);
    }
}
