package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Gain and loss go to two separate panel handlers, and neither one calls the other.
 */
final class IssuedQtyFocusListener extends FocusAdapter {
    private IssueSlipPanel owner;
    IssuedQtyFocusListener(IssueSlipPanel owner) {
        this.owner = owner;
    }
    /**
     * Every loss is forwarded, temporary ones included; the event's isTemporary flag is left for
     * the handler.
     */
    public final void focusLost(FocusEvent event) {
        IssueSlipPanel.issuedQtyFieldFocusLost(owner, event);
    }
    public final void focusGained(FocusEvent event) {
        IssueSlipPanel.issuedQtyFieldFocusGained(owner, event);
    }
}
