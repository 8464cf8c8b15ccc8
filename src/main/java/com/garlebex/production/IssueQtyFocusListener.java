/*
 * Focus listener that forwards focus loss to IssueSlipPanel.issueQtyFieldFocusLost and focus gain
 * to issueQtyFieldFocusGained. Both static handlers receive the owner panel and the event.
 */
package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class IssueQtyFocusListener extends FocusAdapter {
    private IssueSlipPanel owner;
    IssueQtyFocusListener(IssueSlipPanel owner) {
        this.owner = owner;
    }
    public final void focusLost(FocusEvent event) {
        IssueSlipPanel.issueQtyFieldFocusLost(owner, event);
    }
    public final void focusGained(FocusEvent event) {
        IssueSlipPanel.issueQtyFieldFocusGained(owner, event);
    }
}
