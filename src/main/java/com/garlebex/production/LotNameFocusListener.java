/*
 * Focus listener for an IssueSlipPanel that takes no action on either focus gain or focus loss.
 */
package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class LotNameFocusListener extends FocusAdapter {
    private IssueSlipPanel owner;
    LotNameFocusListener(IssueSlipPanel owner) {
        this.owner = owner;
    }
    public final void focusGained(FocusEvent event) {
    }
    public final void focusLost(FocusEvent event) {
    }
}
