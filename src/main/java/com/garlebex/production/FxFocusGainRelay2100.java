/*
 * Forwards focus-gained events to IssueSlipPanel's static remarksFieldFocusGained handler with the
 * stored panel; focus-lost events reach an empty override and do nothing.
 */
package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class FxFocusGainRelay2100 extends FocusAdapter {
    private IssueSlipPanel owner;
    FxFocusGainRelay2100(IssueSlipPanel owner) {
        this.owner = owner;
    }
    public final void focusLost(FocusEvent event) {
    }
    public final void focusGained(FocusEvent event) {
        IssueSlipPanel.remarksFieldFocusGained(owner, event);
    }
}
