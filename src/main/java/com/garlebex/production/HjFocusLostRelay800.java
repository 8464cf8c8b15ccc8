/*
 * Forwards focus-lost events to IssueSlipPanel2's rateQtyFieldFocusLost; focus-gained events use
 * FocusAdapter's inherited empty method and are ignored.
 */
package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class HjFocusLostRelay800 extends FocusAdapter {
    private IssueSlipPanel2 owner;
    HjFocusLostRelay800(IssueSlipPanel2 owner) {
        this.owner = owner;
    }
    public final void focusLost(FocusEvent event) {
        owner.rateQtyFieldFocusLost(event);
    }
}
