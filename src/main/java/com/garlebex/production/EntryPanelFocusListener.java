/*
 * Focus listener built around an IssueSlipPanel; both focusLost and focusGained have empty bodies,
 * so attaching it changes no behaviour.
 */
package com.garlebex.production;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class EntryPanelFocusListener extends FocusAdapter {
    private IssueSlipPanel owner;
    EntryPanelFocusListener(IssueSlipPanel owner) {
        this.owner = owner;
    }
    public final void focusLost(FocusEvent event) {
    }
    public final void focusGained(FocusEvent event) {
    }
}
