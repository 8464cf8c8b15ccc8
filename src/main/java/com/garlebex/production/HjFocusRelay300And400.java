/*
 * Sends focus-lost and focus-gained events to IssueSlipPanel2's matching pay-quantity handlers, so
 * one listener instance covers both directions of focus change on a component.
 */
package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class HjFocusRelay300And400 extends FocusAdapter {
    private IssueSlipPanel2 owner;
    HjFocusRelay300And400(IssueSlipPanel2 owner) {
        this.owner = owner;
    }
    public final void focusLost(FocusEvent event) {
        owner.payQtyFieldFocusLost(event);
    }
    public final void focusGained(FocusEvent event) {
        owner.payQtyFieldFocusGained(event);
    }
}
