/*
 * On focus loss, calls IssueSlipPanel's static rateFieldFocusLost with the panel given at
 * construction; focus gain does nothing.
 */
package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class RateQtyFocusListener extends FocusAdapter {
    private IssueSlipPanel owner;
    RateQtyFocusListener(IssueSlipPanel owner) {
        this.owner = owner;
    }
    public final void focusLost(FocusEvent event) {
        IssueSlipPanel.rateFieldFocusLost(owner, event);
    }
}
