/*
 * Sends focus-lost and focus-gained events to IssueSlipPanel2's matching issued-quantity handlers,
 * so one listener instance covers both directions of focus change on a component.
 */
package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class HjFocusRelay000And100 extends FocusAdapter {
    private IssueSlipPanel2 owner;
    HjFocusRelay000And100(IssueSlipPanel2 owner) {
        this.owner = owner;
    }
    public final void focusLost(FocusEvent event) {
        owner.issuedQtyFieldFocusLost(event);
    }
    public final void focusGained(FocusEvent event) {
        owner.issuedQtyFieldFocusGained(event);
    }
}
