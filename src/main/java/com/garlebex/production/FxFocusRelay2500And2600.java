package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Gain and loss go to two separate panel handlers, and neither one calls the other.
 */
final class FxFocusRelay2500And2600 extends FocusAdapter {
    private IssueSlipPanel owner;
    FxFocusRelay2500And2600(IssueSlipPanel owner) {
        this.owner = owner;
    }
    public final void focusLost(FocusEvent event) {
        IssueSlipPanel.access$2600(owner, event);
    }
    public final void focusGained(FocusEvent event) {
        IssueSlipPanel.access$2500(owner, event);
    }
}
