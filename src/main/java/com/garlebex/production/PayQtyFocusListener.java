/*
 * Routes focus gain and focus loss to IssueSlipPanel's static payQtyFieldFocusGained and
 * payQtyFieldFocusLost, each given the owning panel and the event.
 */
package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class PayQtyFocusListener extends FocusAdapter {
    private IssueSlipPanel owner;
    PayQtyFocusListener(IssueSlipPanel owner) {
        this.owner = owner;
    }
    public final void focusLost(FocusEvent event) {
        IssueSlipPanel.payQtyFieldFocusLost(owner, event);
    }
    public final void focusGained(FocusEvent event) {
        IssueSlipPanel.payQtyFieldFocusGained(owner, event);
    }
}
