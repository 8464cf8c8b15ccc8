package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class FxFocusRelay1600And1700 extends FocusAdapter {
    private IssueSlipPanel owner;
    FxFocusRelay1600And1700(IssueSlipPanel owner) {
        this.owner = owner;
    }
    /**
     * Focus loss and gain go to two different panel handlers, so each direction can be changed on
     * its own.
     */
    public final void focusLost(FocusEvent event) {
        IssueSlipPanel.access$1700(owner, event);
    }
    public final void focusGained(FocusEvent event) {
        IssueSlipPanel.access$1600(owner, event);
    }
}
